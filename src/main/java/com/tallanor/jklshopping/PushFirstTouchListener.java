/*
 * Touch handler for the first push page. It moves on at the end of a touch, which competes with
 * PushFirstCountDownTimer.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the first page goes on to the second page at once.
 */
class PushFirstTouchListener implements View.OnTouchListener {
	final PushAnimationForFirstActivity activity;

	PushFirstTouchListener(PushAnimationForFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acting only on ACTION_UP means one tap starts the next page once. isFinishing stops a
		// second start if the timer already left.
		if (event.getAction() == MotionEvent.ACTION_UP && !activity.isFinishing()) {
			activity.startActivity(new Intent(activity, PushAnimationForSecondActivity.class));
			activity.finish();
		}
		// Consuming every event keeps the gesture coming through to ACTION_UP.
		return true;
	}
}
