/*
 * Opens the district spinner's popup on the order form when that spinner is tapped, once
 * RegionLoadTask has filled it with district names.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.view.CustomSpinner;

class AreaClickListener implements View.OnClickListener{
	@Override
	public void onClick(View v) {
		// 弹出区级地区下拉列表
		CustomSpinner view = (CustomSpinner) task.activity.headerView
				.findViewById(R.id.areaSpinner);
		view.showPopup(task.activity);
	}
	
private final RegionLoadTask task;
	
	AreaClickListener(RegionLoadTask task){
		this.task = task;
	}
}
