/*
 * Finishes FailActivity on click, which returns to the previous screen in the task.
 */
package com.tallanor.jklshopping;

import android.view.View;

class FailBackListener implements View.OnClickListener {
	final FailActivity activity;

	FailBackListener(FailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
