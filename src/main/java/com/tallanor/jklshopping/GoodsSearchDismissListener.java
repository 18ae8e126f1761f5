/*
 * Cancels the search screen's search, detail and add-to-cart tasks that are still live when a
 * dialog is dismissed, so their results are not applied after the user backs out.
 */
package com.tallanor.jklshopping;

import android.content.DialogInterface;

class GoodsSearchDismissListener implements DialogInterface.OnDismissListener {

    final GoodsSearchActivity activity;

    GoodsSearchDismissListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // cancel(true) interrupts the background thread, and a cancelled task gets onCancelled
        // instead of onPostExecute.
        if (activity.searchTask != null && !activity.searchTask.isCancelled()) {
            activity.searchTask.cancel(true);
        }
        if (activity.detailTask != null && !activity.detailTask.isCancelled()) {
            activity.detailTask.cancel(true);
        }
        if (activity.addToCartTask != null && !activity.addToCartTask.isCancelled()) {
            activity.addToCartTask.cancel(true);
        }
    }
}
