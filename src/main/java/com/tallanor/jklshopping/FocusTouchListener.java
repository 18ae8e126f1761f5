/*
 * On any touch, makes contentLayout focusable and gives it focus, which pulls focus off the input
 * field that had it so that field's focus-loss check runs.
 */
package com.tallanor.jklshopping;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class FocusTouchListener implements OnTouchListener {
	final RecommendSecondActivity activity;
	FocusTouchListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.contentLayout.setFocusable(true);
		activity.contentLayout.setFocusableInTouchMode(true);
		activity.contentLayout.requestFocus();
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}
}
