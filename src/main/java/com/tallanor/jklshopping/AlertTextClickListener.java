/*
 * Click handler on the login screen's notice view.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the login screen's notice text as a toast.
 */
class AlertTextClickListener implements View.OnClickListener {
	final LoginActivity activity;

	AlertTextClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a TextView, or the cast fails.
		activity.showToast(((TextView) v).getText().toString());
	}
}
