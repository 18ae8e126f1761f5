/*
 * Dismiss listener for the cart's data-loading dialog. Closing it cancels a running loadCartTask.
 */
package com.tallanor.jklshopping;

import android.content.DialogInterface;

class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShoppingCartHandler handler;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (handler.shoppingCartActivity.loadCartTask != null
                && !handler.shoppingCartActivity.loadCartTask.isCancelled()) {
            // cancel(true) may interrupt the worker thread. Clearing the field lets the next load
            // create a new task.
            handler.shoppingCartActivity.loadCartTask.cancel(true);
            handler.shoppingCartActivity.loadCartTask = null;
        }
    }

    LoadingDialogDismissListener(ShoppingCartHandler shoppingCartHandler) {
        handler = shoppingCartHandler;
    }
}
