/*
 * Countdown for the first push page. Ticks do nothing; when the time runs out it opens
 * PushAnimationForSecondActivity and finishes the first page.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.CountDownTimer;

/**
 * When the first page's count ends it opens the second page, unless a touch already left.
 */
class PushFirstCountDownTimer extends CountDownTimer {
	final PushAnimationForFirstActivity activity;

	PushFirstCountDownTimer(PushAnimationForFirstActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		// PushFirstTouchListener may already have left the page. Without the isFinishing check the
		// second page would be started twice.
		if (!activity.isFinishing()) {
			activity.startActivity(new Intent(activity, PushAnimationForSecondActivity.class));
			activity.finish();
		}
	}
}
