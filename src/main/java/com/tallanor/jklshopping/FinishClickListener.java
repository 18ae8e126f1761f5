/*
 * Closes the FindPasswordActivity passed in when the attached view is clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final FindPasswordActivity activity;
	FinishClickListener(FindPasswordActivity _activity) {
		this.activity = _activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
