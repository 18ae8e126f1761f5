/*
 * When the province wheel changes, refills the city wheel from regionData for the newly chosen
 * province. While a scroll is still in progress it leaves the city wheel alone.
 */
package com.tallanor.jklshopping;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ProvinceWheelChangedListener implements OnWheelChangedListener {
	final RecommendSecondActivity activity;
	private final WheelView cityWheel;
	private final String[][] regionData;

	ProvinceWheelChangedListener(RecommendSecondActivity activity,WheelView cityWheel, String[][] regionData) {
		this.activity=activity;
		this.cityWheel=cityWheel;
		this.regionData = regionData;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// scrolling is raised and cleared by ProvinceWheelScrollListener, so during a fling the
		// city wheel is rebuilt once, in onScrollingFinished, instead of on every step.
		if (!activity.scrolling) {
			activity.setupWheel(cityWheel,regionData, newValue);
		}
	}
}
