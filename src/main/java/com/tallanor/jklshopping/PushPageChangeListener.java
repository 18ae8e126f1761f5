/*
 * Forwards banner page selections to the activity, which updates the page indicators for this
 * fragment's tab index.
 */
package com.tallanor.jklshopping;

import android.support.v4.view.ViewPager;

class PushPageChangeListener implements ViewPager.OnPageChangeListener {

	final MonthPushFragment fragment;

	PushPageChangeListener(MonthPushFragment monthPushFragment) {
		this.fragment = monthPushFragment;
	}

	@Override
	public void onPageSelected(int position) {

		fragment.activity.updateIndicators(position, fragment.index);
	}

	/**
	 * Scroll progress and scroll state changes are ignored; only a settled page selection reaches
	 * the activity.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
