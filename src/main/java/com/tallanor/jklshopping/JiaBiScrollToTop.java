/*
 * Holds the MyJiaBiActivity it was built with; run() calls fullScroll(FOCUS_UP) on that activity's
 * scrollView, which must be set before it runs.
 */
package com.tallanor.jklshopping;

import android.widget.ScrollView;

/**
 * Runnable that scrolls the 嘉币 screen's scroll view back to its top.
 */
class JiaBiScrollToTop implements Runnable {

	final MyJiaBiActivity activity;

	JiaBiScrollToTop(MyJiaBiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
