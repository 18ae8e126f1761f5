/*
 * Cancels whichever of the activity's detail, list and add-to-cart tasks are still live when a
 * dialog is dismissed, so their results are not applied after the user backs out.
 */
package com.tallanor.jklshopping;

import android.content.DialogInterface;

class GoodsOrderDismissListener implements DialogInterface.OnDismissListener {
    private final GoodsOrderActivity activity;

    GoodsOrderDismissListener(GoodsOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        // cancel(true) also interrupts the background thread, and a cancelled task gets
        // onCancelled instead of onPostExecute; for the list task that clears isLoadingMore.
        if (activity.detailTask != null && !activity.detailTask.isCancelled()) {
            activity.detailTask.cancel(true);
        }
        if (activity.listTask != null && !activity.listTask.isCancelled()) {
            activity.listTask.cancel(true);
        }
        if (activity.addToCartTask != null && !activity.addToCartTask.isCancelled()) {
            activity.addToCartTask.cancel(true);
        }
    }
}
