/*
 * Sets the exitLogin flag on the MyApplication singleton, then finishes LoginActivity and logs the
 * flag's value; because the flag lives on the application object, it outlasts this activity.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.util.Global;

class LoginExitListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginExitListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		MyApplication.getInstance().exitLogin = true;
		activity.finish();
		Global.warn("LoginActivity exitLogin = " + MyApplication.getInstance().exitLogin);
	}
}
