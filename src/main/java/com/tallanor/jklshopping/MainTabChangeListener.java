/*
 * Swaps cursorView's background between the pressed and normal shopping drawables as tabs change,
 * using the pressed one only while the cart tab is selected.
 */
package com.tallanor.jklshopping;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity activity;

	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {

		if ("cart".equals(tabId)) {
			activity.cursorView.setBackgroundResource(R.drawable.tab_shopping_pressed);
		} else {
			activity.cursorView.setBackgroundResource(R.drawable.tab_shopping_normal);
		}
	}
}
