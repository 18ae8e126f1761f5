/*
 * Opens the province spinner's popup on the order form when that spinner is tapped, once
 * RegionLoadTask has filled it with province names.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.view.CustomSpinner;

class ProvinceClickListener implements View.OnClickListener{
	@Override
	public void onClick(View v) {
		CustomSpinner view = (CustomSpinner) task.activity.headerView
				.findViewById(R.id.provinceSpinner);
		view.showPopup(task.activity);
	}
	
private final RegionLoadTask task;
	
	ProvinceClickListener(RegionLoadTask task){
		this.task = task;
	}
}
