package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.view.CustomSinnper;

/**
 * Opens the province popup. RegionLoadTask also fires it through performClick after loading.
 */
class ProvinceClickListener implements View.OnClickListener{
	@Override
	public void onClick(View v) {
		CustomSinnper view = (CustomSinnper) task.activity.headerView
				.findViewById(R.id.provinceSpinner);
		view.showPopup(task.activity);
	}
	
private final RegionLoadTask task;
	
	ProvinceClickListener(RegionLoadTask task){
		this.task = task;
	}
}
