package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

/**
 * Keeps one loading dialog open while add-to-cart or verify requests are pending. Message 1 marks
 * a start and message 2 marks an end.
 */
class CartProgressHandler extends Handler {
	final GoodsDetailActivity activity;

	private int pendingCount;

	CartProgressHandler(GoodsDetailActivity activity) {
		this.activity = activity;
		pendingCount = 0;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: // '\001'
			// a request has started: count it and show the loading dialog
			pendingCount++;
			// Only one dialog is created however many requests start. It cannot be cancelled, so
			// it stays open until the count drops.
			if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
				activity.loadingDialog = LoadingDialog.createDialog(activity);
				activity.loadingDialog.setMessage("正在加入购物车，请稍后！");
				activity.loadingDialog.setCancelable(false);
				activity.loadingDialog.show();
			}
			break;

		case 2: // '\002'
			// a request has finished: dismiss the dialog once none is pending
			pendingCount--;
			// The dialog is dismissed only when the count lands exactly on zero.
			if (pendingCount == 0 && activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			break;

		default:
			break;
		}
	}

}
