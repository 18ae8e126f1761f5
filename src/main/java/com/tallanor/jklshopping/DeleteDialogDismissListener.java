/*
 * Dismiss listener for the cart's deletion loading dialog. Closing the dialog, whether by the user
 * or by code, cancels a running deleteGoodsTask.
 */
package com.tallanor.jklshopping;

import android.content.DialogInterface;

class DeleteDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShoppingCartHandler handler;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (handler.shoppingCartActivity.deleteGoodsTask != null
                && !handler.shoppingCartActivity.deleteGoodsTask.isCancelled()) {
            // cancel(true) also interrupts the worker thread if the request is in progress.
            // Setting the field to null lets a later delete start a fresh task.
            handler.shoppingCartActivity.deleteGoodsTask.cancel(true);
            handler.shoppingCartActivity.deleteGoodsTask = null;
        }
    }

    DeleteDialogDismissListener(ShoppingCartHandler shoppingCartHandler) {
        handler = shoppingCartHandler;
    }
}
