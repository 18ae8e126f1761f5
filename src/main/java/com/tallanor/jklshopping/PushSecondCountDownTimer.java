/*
 * Countdown for the second push page, the last step before MainActivity. Ticks are ignored and
 * only onFinish does anything.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.CountDownTimer;

/**
 * When the second page's count ends it opens the main screen, unless a touch or goBtn already left.
 */
class PushSecondCountDownTimer extends CountDownTimer {
	final PushAnimationForSecondActivity activity;

	PushSecondCountDownTimer(PushAnimationForSecondActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		// PushSecondTouchListener and PushSecondGoListener can leave first. Without this check
		// MainActivity would be started a second time.
		if (!activity.isFinishing()) {
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		}
	}
}
