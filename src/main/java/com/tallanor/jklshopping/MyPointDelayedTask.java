/*
 * Reads MyPointActivity's scrollView only when run, not when built, so the view must exist by the
 * time the runnable is run.
 */
package com.tallanor.jklshopping;

import android.widget.ScrollView;

/**
 * Runnable that scrolls the points screen's scroll view back to its top.
 */
class MyPointDelayedTask implements Runnable {

	final MyPointActivity activity;

	MyPointDelayedTask(MyPointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
