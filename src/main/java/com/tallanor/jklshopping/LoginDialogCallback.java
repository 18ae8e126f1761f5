/*
 * On confirm, closes the search screen and broadcasts the GO_TO_ACTIVITY action with tag "my".
 * Cancelling leaves the screen as it is.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

class LoginDialogCallback implements DialogCallback {

    final CartClickListener cartListener;

    LoginDialogCallback(CartClickListener cartListener) {
        this.cartListener = cartListener;
    }

    @Override
    public void onConfirm() {
        cartListener.adapter.activity.finish();
        Intent intent = new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
        intent.putExtra("tag", "my");
        cartListener.adapter.activity.sendBroadcast(intent);
    }

    @Override
    public void onCancel() {
    }

}
