/*
 * Click handler that closes the account query screen by finishing the activity passed to its
 * constructor.
 */
package com.tallanor.jklshopping;

import android.view.View;

class AccountQueryCloseListener implements View.OnClickListener {

	final AccountQueryActivity activity;
	
	AccountQueryCloseListener(AccountQueryActivity activity) {
		this.activity = activity;
	}

	/**
	 * 退出
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
