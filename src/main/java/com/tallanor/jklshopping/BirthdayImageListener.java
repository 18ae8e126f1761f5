/*
 * Gives the birthday picture a close action; both listeners on BirthdayPopUpActivity only call
 * finish.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * A tap on the birthday picture closes the popup, as the back button does.
 */
class BirthdayImageListener implements View.OnClickListener {
	final BirthdayPopUpActivity activity;

	BirthdayImageListener(BirthdayPopUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
