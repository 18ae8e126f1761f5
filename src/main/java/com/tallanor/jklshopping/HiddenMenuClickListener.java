/*
 * Counts clicks in a counter held by MyApplication and, when it runs out, adds the account
 * screen's detail menu and refreshes its list.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;

/**
 * Acts only when the shared counter reaches zero, then resets it to 5, so each later action needs
 * five clicks.
 */
class HiddenMenuClickListener implements View.OnClickListener  {
	final AccountQueryActivity activity;
	HiddenMenuClickListener(AccountQueryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The counter lives on the application object, so it persists across instances of the
		// activity.
		MyApplication.getInstance().remainingClicks--;
		if(MyApplication.getInstance().remainingClicks == 0){
			// The detail menu is added once per activity; later rounds only refresh the adapter.
			if(!activity.detailMenuAdded){
				// The flag is set before the call, so a repeat round cannot add the menu again.
				activity.detailMenuAdded = true;
				activity.addDetailMenu();
			}
			activity.adapter.notifyDataSetChanged();
			MyApplication.getInstance().remainingClicks = 5;
		}
	}
}
