/*
 * Back button for the birthday popup; a click finishes the popup activity.
 */
package com.tallanor.jklshopping;

import android.view.View;

class BirthdayBackListener implements View.OnClickListener {
	final BirthdayPopUpActivity activity;

	BirthdayBackListener(BirthdayPopUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
