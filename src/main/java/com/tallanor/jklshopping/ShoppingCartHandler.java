/*
 * Main-thread handler that shows one shared loading dialog on ShoppingCartActivity while cart
 * requests run. Messages 1 and 3 each count a started request and open the dialog if none is
 * showing; message 2 counts a finished one. Message 1 opens a deletion dialog whose dismissal
 * cancels deleteGoodsTask, and message 3 opens a data-loading dialog whose dismissal cancels
 * loadCartTask.
 */
package com.tallanor.jklshopping;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

@SuppressLint("HandlerLeak")
class ShoppingCartHandler extends Handler {
    final ShoppingCartActivity shoppingCartActivity;
    // number of requests still running; the dialog closes when it reaches 0
    private int pendingCount;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            pendingCount++;
            // When a dialog is already showing, only the count changes, so its message and dismiss
            // listener stay those of the request that opened it.
            if (shoppingCartActivity.loadingDialog == null
                    || !shoppingCartActivity.loadingDialog.isShowing()) {
                shoppingCartActivity.loadingDialog = LoadingDialog
                        .createDialog(shoppingCartActivity);
                shoppingCartActivity.loadingDialog.setMessage("删除中，请稍后！");
                shoppingCartActivity.loadingDialog
                        .setOnDismissListener(new DeleteDialogDismissListener(
                                this));
                // Cancelable, so the user can dismiss the dialog with the back key, and the
                // dismiss listener then cancels the delete task.
                shoppingCartActivity.loadingDialog.setCancelable(true);
                shoppingCartActivity.loadingDialog.show();
            }
            break;
        case 2:
            pendingCount--;
            // For example, messages 3, 1, 2 leave the count at 1 and the dialog open; a second 2
            // brings it to 0 and closes it.
            if (pendingCount == 0) {
                if (shoppingCartActivity.loadingDialog != null
                        && shoppingCartActivity.loadingDialog.isShowing()) {
                    // Dismissing also runs the listener set when the dialog opened. Clearing the
                    // field makes the next 1 or 3 build a new dialog.
                    shoppingCartActivity.loadingDialog.dismiss();
                    shoppingCartActivity.loadingDialog = null;
                }
            }
            break;
        case 3:
            pendingCount++;
            if (shoppingCartActivity.loadingDialog == null
                    || !shoppingCartActivity.loadingDialog.isShowing()) {
                shoppingCartActivity.loadingDialog = LoadingDialog
                        .createDialog(shoppingCartActivity);
                shoppingCartActivity.loadingDialog
                        .setMessage(shoppingCartActivity.getString(R.string.loading_data));
                shoppingCartActivity.loadingDialog
                        .setOnDismissListener(new LoadingDialogDismissListener(
                                this));
                // Cancelable, so the back key dismisses the dialog and its listener cancels the
                // load task.
                shoppingCartActivity.loadingDialog.setCancelable(true);
                shoppingCartActivity.loadingDialog.show();
            }
            break;
        default:
            break;
        }
    }

    ShoppingCartHandler(ShoppingCartActivity activity) {
        shoppingCartActivity = activity;
    }
}
