/*
 * Supplies the home pager with its fragments. Each fragment is created on first request and stored
 * in the activity's fragments array, so later calls for the same position return that same
 * instance.
 */
package com.tallanor.jklshopping;

import android.support.v4.app.Fragment;

class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final HomeActivity activity;

	public HomePagerAdapter(HomeActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fragments.length;
	}

	@Override
	public Fragment getItem(int position) {

		// Only positions 0 and 1 have a fragment type, so any other position leaves its slot as it
		// was and returns it unchanged.
		if (activity.fragments[position] != null) {
			return activity.fragments[position];
		} else {

			switch (position) {
				case 0:
					activity.fragments[position] = new MonthPushFragment(activity, position);
					break;
				case 1:
					activity.fragments[position] = new MonthPushTabsFragment(activity, position);

					break;
				default:
					break;
			}

			return activity.fragments[position];

		}

	}
}
