/*
 * Shows and hides the login screen's blocking progress dialog on the thread that created it.
 * Message 1 counts a pending request and opens the dialog, and message 2 counts one finished and
 * closes the dialog once the count is zero.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

class LoginHandler extends Handler {

	private int pendingCount;

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 1:
				pendingCount++;
				// An already visible dialog is reused, so overlapping requests share one dialog.
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				} else {
					activity.loadingDialog = LoadingDialog.createDialog(activity);
					activity.loadingDialog.setMessage("登录中，请稍后...");
					activity.loadingDialog.setCancelable(false);
					activity.loadingDialog.show();
				}
				break;
			case 2:
				pendingCount--;
				if (pendingCount == 0 && activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
					activity.loadingDialog = null;
				}
				break;
		}

	}
}
