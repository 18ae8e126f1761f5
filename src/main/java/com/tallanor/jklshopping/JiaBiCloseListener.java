/*
 * Holds the MyJiaBiActivity it was built with and finishes it on any click of the view it is
 * attached to.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Closes the 嘉币 screen.
 */
class JiaBiCloseListener implements View.OnClickListener {

	final MyJiaBiActivity activity;

	JiaBiCloseListener(MyJiaBiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
