/*
 * Counts the outstanding requests of SettingActivity and keeps a non-cancelable loading dialog up
 * while any are open.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

/**
 * Keeps one loading dialog up on the "my" tab while its requests are pending. Message 1 marks a
 * start and 2 marks a finish.
 */
class LoadingDialogHandler extends Handler {

	/**
	 * Example: two starts and one finish leave 1, so the dialog stays; the second finish brings 0
	 * and dismisses it. Other message codes are ignored.
	 */
	private int pendingCount;

	final SettingActivity activity;

	LoadingDialogHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 1:
				pendingCount++;
				// A dialog is created only when none is showing, so overlapping requests share
				// one.
				if (activity.dialog == null || !activity.dialog.isShowing()) {
					activity.dialog = LoadingDialog.createDialog(activity);
					activity.dialog.setMessage("加载中，请稍后...");
					activity.dialog.setCancelable(false);
					activity.dialog.show();
				}
				break;
			case 2:
				pendingCount--;
				if (pendingCount == 0 && activity.dialog != null && activity.dialog.isShowing()) {
					activity.dialog.dismiss();
					// Cleared so the next start creates a fresh dialog.
					activity.dialog = null;
				}
				break;
		}
	}
}
