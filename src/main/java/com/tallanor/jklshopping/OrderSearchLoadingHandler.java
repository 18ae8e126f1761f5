/*
 * Handler on OrderSearchActivity that counts outstanding loads and owns the activity's
 * loadingDialog. Callers post what 1 when a load starts and what 2 when it ends. The dialog is
 * created on the first start and dismissed when the count returns to zero. All messages run on the
 * handler's looper thread, so the count is never changed from two threads at once.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

/**
 * Counts loading requests. Message 1 adds one and shows the dialog if none is showing. Message 2
 * removes one.
 */
class OrderSearchLoadingHandler extends Handler {

    /**
     * Starts messages that have not yet been matched by an end message; for example, two starts
     * and one end leave 1, and the dialog stays open.
     */
    private int pendingCount;

    final OrderSearchActivity activity;

    OrderSearchLoadingHandler(OrderSearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // Counted even when the dialog is already up, so overlapping tasks keep it open.
                pendingCount++;
                if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog = LoadingDialog.createDialog(activity);
                    activity.loadingDialog.setMessage(activity.getString(R.string.loading_data));
                    // Not cancelable, so back cannot close the dialog; only a matching 2 does.
                    activity.loadingDialog.setCancelable(false);
                    activity.loadingDialog.show();
                }
                break;
            case 2:
                pendingCount--;
                // Dismisses only once every 1 has been matched by a 2.
                if (pendingCount == 0 && activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                    activity.loadingDialog = null;
                }
                break;
        }
    }
}
