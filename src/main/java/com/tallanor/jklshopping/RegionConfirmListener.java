/*
 * Applies the province and city chosen on two wheels. On confirm it reads both wheel positions,
 * looks the names up in ChinaRegions and closes the popup.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.WheelView;

class RegionConfirmListener implements OnClickListener {
	final RecommendSecondActivity activity;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final PopupWindow popup;
	RegionConfirmListener(RecommendSecondActivity activity,WheelView provinceWheel,WheelView cityWheel,PopupWindow popup) {
		this.activity=activity;
		this.provinceWheel=provinceWheel;
		this.cityWheel=cityWheel;
		this.popup=popup;
	}

	@Override
	public void onClick(View v) {
		// citiesByProvince is indexed by province position and then city position, so the city
		// wheel's index must lie within the selected province's list. The field shows the two
		// joined by a hyphen.
		activity.provinceEt.setText(new StringBuilder(String.valueOf(ChinaRegions.provinces[provinceWheel.getCurrentItem()])).append("-")
				.append(ChinaRegions.citiesByProvince[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()]).toString());
		popup.dismiss();
		// province takes the combined field text, while provinceName and cityName hold the two
		// parts separately.
		activity.province=activity.provinceEt.getText().toString().trim();
		activity.provinceName=ChinaRegions.provinces[provinceWheel.getCurrentItem()];
		activity.cityName=ChinaRegions.citiesByProvince[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()];
	}
}
