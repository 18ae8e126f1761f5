/*
 * Handles two broadcasts for MainActivity. ADD_GOODS updates the cart badge from the num extra,
 * and GO_TO_ACTIVITY switches the tab host to the tab named by the tag extra.
 */
package com.tallanor.jklshopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.widget.badge.view.TabManager;

class MainBroadcastReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainBroadcastReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if ("com.tallanor.jklshopping.app.action.ADD_GOODS".equals(action)) {

			// The badge is created on first use, anchored to cursorView.
			if (activity.cartBadge == null) {
				activity.cartBadge = new TabManager(activity, activity.cursorView);
			}

			if (activity.cartBadge.isShown()) {
				// A count of "0" hides a visible badge and leaves a hidden one hidden; any other
				// value shows the badge and sets its text.
				if (!"0".equals(intent.getStringExtra("num"))) {
					activity.cartBadge.setText(intent.getStringExtra("num"));
				} else {
					activity.cartBadge.hide();
				}
			} else {
				if (!"0".equals(intent.getStringExtra("num"))) {
					activity.cartBadge.show();
					activity.cartBadge.setText(intent.getStringExtra("num"));
				}
			}

		}

		if ("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY".equals(action)) {

			// Tags other than home, my and cart are ignored.
			if ("home".equals(intent.getStringExtra("tag"))) {
				activity.tabHost.setCurrentTabByTag("home");
			} else if ("my".equals(intent.getStringExtra("tag"))) {
				activity.tabHost.setCurrentTabByTag("my");
			} else if ("cart".equals(intent.getStringExtra("tag"))) {
				activity.tabHost.setCurrentTabByTag("cart");
			}
		}

	}
}
