/*
 * Reference-counts submissions on the mobile certification screen. Message 1 raises the count and
 * shows a submitting dialog that cannot be cancelled, if none is showing. Message 2 lowers the
 * count and dismisses and nulls the dialog once the count returns to zero. These are the same 1
 * and 2 codes that MobileVerifyTask sends.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

class MobileCertLoadingHandler extends Handler {
	private int count;

	final PersonalMobileCertification activity;

	MobileCertLoadingHandler(PersonalMobileCertification activity) {
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: // 开始提交，显示加载框
			++count;
			if (activity.loadingDialog == null
					|| !activity.loadingDialog.isShowing()) {
				activity.loadingDialog = LoadingDialog
						.createDialog(activity);
				activity.loadingDialog.setMessage("提交中，请稍后。。。");
				activity.loadingDialog.setCancelable(false);
				activity.loadingDialog.show();
			}
			break;
		case 2: // 提交结束，全部结束后关闭加载框
			--count;
			if (count == 0 && activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			break;
		}
	}

}
