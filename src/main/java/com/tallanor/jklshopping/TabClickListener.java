/*
 * Moves the activity's main viewPager to the tab index fixed at construction whenever the bound
 * view is clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
	private int tabIndex;

	final HomeActivity activity;

	public TabClickListener(HomeActivity activity, int index) {
		super();
		this.activity = activity;
		tabIndex = 0;
		this.tabIndex = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
	}
}
