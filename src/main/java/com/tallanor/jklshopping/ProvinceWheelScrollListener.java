/*
 * Coordinates with ProvinceWheelChangedListener through the activity's scrolling flag. It raises
 * the flag when the province wheel starts moving. When the wheel stops, it clears the flag,
 * rebuilds the city wheel for the province it settled on, and writes that province's name.
 */
package com.tallanor.jklshopping;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class ProvinceWheelScrollListener implements OnWheelScrollListener {
	final RecommendSecondActivity activity;
	private final WheelView cityWheel;
	private final String[][] regionData;
	private final WheelView provinceWheel;
	ProvinceWheelScrollListener(RecommendSecondActivity activity,WheelView cityWheel, String[][] regionData,WheelView provinceWheel) {
		this.activity=activity;
		this.cityWheel=cityWheel;
		this.regionData = regionData;
		this.provinceWheel=provinceWheel;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.scrolling = false;
		activity.setupWheel(cityWheel,regionData, provinceWheel.getCurrentItem());
		// The same province index feeds setupWheel and ChinaRegions.provinces, so the wheel's
		// items must follow that array's order.
		activity.cityNameTv.setText(ChinaRegions.provinces[provinceWheel.getCurrentItem()]);
	}
}
