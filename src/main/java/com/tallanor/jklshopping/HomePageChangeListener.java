/*
 * Forwards page selections from a MonthPushTabsFragment's pager to the fragment's activity,
 * passing both the newly selected page and that fragment's own position to updateIndicators.
 */
package com.tallanor.jklshopping;

class HomePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final MonthPushTabsFragment fragment;

	HomePageChangeListener(MonthPushTabsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		fragment.activity.updateIndicators(position, fragment.position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
