/*
 * Opens the city spinner's popup on the order form when that spinner is tapped, once
 * RegionLoadTask has filled it with city names.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.view.CustomSpinner;

class CityClickListener implements View.OnClickListener{
	@Override
	public void onClick(View v) {
		// 弹出市级地区下拉列表
		CustomSpinner view = (CustomSpinner) task.activity.headerView
				.findViewById(R.id.citySpinner);
		view.showPopup(task.activity);
	}
	
private final RegionLoadTask task;
	
	CityClickListener(RegionLoadTask task){
		this.task = task;
	}
}
