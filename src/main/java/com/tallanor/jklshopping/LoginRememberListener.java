/*
 * Copies the remember-password checkbox into LoginActivity's savePassword field whenever its
 * checked state changes.
 */
package com.tallanor.jklshopping;

import android.widget.CompoundButton;

class LoginRememberListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;

	LoginRememberListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.savePassword = isChecked;
	}
}
