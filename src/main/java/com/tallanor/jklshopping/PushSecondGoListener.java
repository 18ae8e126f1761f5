/*
 * Click handler for the second push page's button. It opens MainActivity and closes the page.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;

/**
 * goBtn: on to the main screen.
 */
class PushSecondGoListener implements View.OnClickListener {
	final PushAnimationForSecondActivity activity;

	PushSecondGoListener(PushAnimationForSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the timer or a touch has already finished the page.
		if (!activity.isFinishing()) {
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		}
	}
}
