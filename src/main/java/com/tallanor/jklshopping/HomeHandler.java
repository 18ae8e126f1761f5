/*
 * Reference-counts loading requests posted to the home screen's handler and keeps one shared
 * loading dialog up while any are outstanding. Messages with what 1 and 3 each add a request and
 * open a non-cancelable dialog if none is showing. What 1 uses the loading text and what 3 an
 * adding-to-cart message. What 2 removes one request and closes the dialog when the count reaches
 * zero.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.LoadingDialog;

class HomeHandler extends Handler {

    final HomeActivity activity;

    /**
     * Count of what-1 and what-3 messages not yet matched by a what-2 message. It never goes below
     * zero.
     */
    private int pendingRequests;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                this.pendingRequests++;
                // A dialog that is already showing is reused, so it keeps the message set by the
                // first request.
                if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog = LoadingDialog.createDialog(activity);
                    activity.loadingDialog.setMessage(activity.getString(R.string.loading_data));
                    activity.loadingDialog.setCancelable(false);
                    activity.loadingDialog.show();
                }
                Global.warn("count1 = " + this.pendingRequests);

                break;
            case 2:
                if (this.pendingRequests > 0) {
                    this.pendingRequests--;
                }
                // Nulling the field lets the next what-1 or what-3 message build a fresh dialog.
                if (this.pendingRequests == 0 && activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                    activity.loadingDialog = null;
                }
                Global.warn("count2 = " + this.pendingRequests);
                break;
            case 3:
                this.pendingRequests++;
                if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog = LoadingDialog.createDialog(activity);
                    activity.loadingDialog.setMessage("正在加入购物车，请稍后！");
                    activity.loadingDialog.setCancelable(false);
                    activity.loadingDialog.show();
                }
                Global.warn("count1 = " + this.pendingRequests);
                break;
        }
    }

}
