/*
 * Checks that the member number and phone fields are not blank, toasting on the first blank one.
 * It then starts a SendPasswordTask with both trimmed values.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

class FindPasswordClickListener implements View.OnClickListener {
	final FindPasswordActivity activity;
	FindPasswordClickListener(FindPasswordActivity _activity) {
		this.activity = _activity;
	}
	@Override
	public void onClick(View v) {
		// Checking raw and trimmed text makes whitespace-only input count as blank.
		if(TextUtils.isEmpty(this.activity.userNameEdit.getText().toString()) || TextUtils.isEmpty(this.activity.userNameEdit.getText().toString().trim())){
			activity.showToast("会员编号不能为空！");
		}else if(TextUtils.isEmpty(this.activity.phoneEdit.getText().toString()) || TextUtils.isEmpty(this.activity.phoneEdit.getText().toString().trim())){
			activity.showToast("手机号码不能为空！");
		}else{
			SendPasswordTask task = new SendPasswordTask(this.activity);
			// The order matters: the task reads params[0] as the user name and params[1] as the
			// phone number.
			task.execute(this.activity.userNameEdit.getText().toString().trim(), this.activity.phoneEdit.getText().toString().trim());
		}
	}
}
