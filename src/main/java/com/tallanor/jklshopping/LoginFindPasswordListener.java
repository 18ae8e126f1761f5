/*
 * Opens FindPasswordActivity from the login screen on click, building the intent from the
 * application context rather than the activity.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;

class LoginFindPasswordListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginFindPasswordListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), FindPasswordActivity.class);
		activity.startActivity(intent);
	}
}
