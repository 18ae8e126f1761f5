/*
 * Validates the login form and, when both fields hold non-blank text, starts a LoginTask with the
 * trimmed member number and password.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

class LoginSubmitListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSubmitListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Text made only of whitespace counts as empty through the trimmed check; the member
		// number is checked first, so at most one toast shows per click.
		if (TextUtils.isEmpty(activity.userNameInput.getText().toString()) || TextUtils.isEmpty(activity.userNameInput.getText().toString().trim())) {
			activity.showToast("会员编号不能为空！");
		} else if (TextUtils.isEmpty(activity.passwordInput.getText().toString()) || TextUtils.isEmpty(activity.passwordInput.getText().toString().trim())) {
			activity.showToast("会员密码不能为空！");

		} else {

			new LoginTask(activity).execute(activity.userNameInput.getText().toString().trim(), activity.passwordInput.getText().toString().trim());
		}

	}
}
