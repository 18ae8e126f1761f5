/*
 * Back button of SuccessActivity. Finishing returns to the screen below it in the task.
 */
package com.tallanor.jklshopping;

import android.view.View;

class SuccessBackListener implements View.OnClickListener {
	final SuccessActivity activity;

	SuccessBackListener(SuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
