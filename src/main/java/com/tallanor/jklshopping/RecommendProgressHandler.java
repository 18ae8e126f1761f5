/*
 * Shows and hides the activity's blocking loading dialog in response to message codes. Codes 1, 3
 * and 4 each mark one more pending operation and show a non-cancelable dialog with a verifying,
 * loading or submitting message. Code 2 marks one operation finished.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

class RecommendProgressHandler extends Handler {
	/**
	 * Count of pending operations. The dialog closes only when it returns to zero, so two
	 * overlapping requests (count 2) keep it up until both have sent 2.
	 */
	private int pendingCount;
	final RecommendSecondActivity activity;
	RecommendProgressHandler(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				pendingCount++;
				// If a dialog is already showing, its message is left unchanged, so the first
				// request's text stays.
				if (activity.dialog == null || !activity.dialog.isShowing()) {
					activity.dialog = LoadingDialog.createDialog(activity);
					activity.dialog.setMessage("验证中，请稍后！");
					activity.dialog.setCancelable(false);
					activity.dialog.show();
				}
				break;
			case 2:
				pendingCount--;
				if (pendingCount == 0) {
					if (activity.dialog != null && activity.dialog.isShowing()) {
						activity.dialog.dismiss();
						activity.dialog = null;
					}
				}
				break;
			case 3:
				pendingCount++;
				if (activity.dialog == null || !activity.dialog.isShowing()) {
					activity.dialog = LoadingDialog.createDialog(activity);
					activity.dialog.setMessage(activity.getString(R.string.loading_data));
					activity.dialog.setCancelable(false);
					activity.dialog.show();
				}
				break;
			case 4:
				pendingCount++;
				if (activity.dialog == null || !activity.dialog.isShowing()) {
					activity.dialog = LoadingDialog.createDialog(activity);
					activity.dialog.setMessage("提交中，请稍后！");
					activity.dialog.setCancelable(false);
					activity.dialog.show();
				}
				break;
			default:
				break;
		}
	}

}
