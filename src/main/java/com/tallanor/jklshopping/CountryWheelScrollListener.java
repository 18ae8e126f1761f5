package com.tallanor.jklshopping;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CountryWheelScrollListener implements OnWheelChangedListener {
	final RecommendSecondActivity activity;
	private final WheelView wheel;
	private final String[][] regionData;

	CountryWheelScrollListener(RecommendSecondActivity activity,WheelView view, String[][] ss) {
		this.activity=activity;
		this.wheel=view;
		this.regionData =ss;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (!activity.ready) {
			activity.setupWheel(this.wheel,regionData, newValue);
		}
	}
}
