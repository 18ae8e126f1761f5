package com.tallanor.jklshopping;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class CountryWheelChangeListener implements OnWheelScrollListener {
	final RecommendSecondActivity activity;
	private final WheelView cityWheel;
	private final String[][] regionData;
	private final WheelView provinceWheel;
	CountryWheelChangeListener(RecommendSecondActivity activity,WheelView cityWheel, String[][] ss,WheelView provinceWheel) {
		this.activity=activity;
		this.cityWheel=cityWheel;
		this.regionData =ss;
		this.provinceWheel=provinceWheel;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.ready = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.ready = false;
		activity.setupWheel(cityWheel,regionData, provinceWheel.getCurrentItem());
		activity.cityNameTv.setText(ChinaRegions.provinces[provinceWheel.getCurrentItem()]);
	}
}
