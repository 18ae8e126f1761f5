/*
 * Dismiss listener for MyOrderActivity's loading dialog. It cancels both loadTask and detailTask
 * with interruption allowed, so a cancelled task runs onCancelled instead of onPostExecute and
 * neither refreshes the list nor opens the detail screen.
 */
package com.tallanor.jklshopping;

import android.content.DialogInterface;

/**
 * Cancels the order list's running requests when its loading dialog closes.
 */
class OrderDismissListener implements DialogInterface.OnDismissListener {

    final MyOrderActivity activity;

    OrderDismissListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.loadTask != null && !activity.loadTask.isCancelled()) {
            activity.loadTask.cancel(true);
        }
        if (activity.detailTask != null && !activity.detailTask.isCancelled()) {
            activity.detailTask.cancel(true);
        }
    }
}
