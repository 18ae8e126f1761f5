/*
 * Touch handler for the second push page. It leaves for MainActivity at the end of a touch, which
 * competes with the timer and goBtn.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the second page goes on to the main screen at once.
 */
class PushSecondTouchListener implements View.OnTouchListener {
	final PushAnimationForSecondActivity activity;

	PushSecondTouchListener(PushAnimationForSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP acts, and isFinishing stops a second start of MainActivity.
		if (event.getAction() == MotionEvent.ACTION_UP && !activity.isFinishing()) {
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		}
		// Every event is consumed so that the gesture reaches ACTION_UP.
		return true;
	}
}
