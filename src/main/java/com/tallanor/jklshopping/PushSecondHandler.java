/*
 * A Handler that holds the second push page and overrides nothing, so it only queues posted
 * runnables.
 */
package com.tallanor.jklshopping;

import android.os.Handler;

/**
 * Runs the second page's delayed image task on the main thread.
 */
class PushSecondHandler extends Handler {
	final PushAnimationForSecondActivity activity;

	PushSecondHandler(PushAnimationForSecondActivity activity) {
		this.activity = activity;
	}
}
