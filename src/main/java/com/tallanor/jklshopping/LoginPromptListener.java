/*
 * Dialog callback that, on confirm, closes the activity reached through the cart listener's
 * adapter and broadcasts the GO_TO_ACTIVITY action with tag "my"; cancelling does nothing.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

class LoginPromptListener implements DialogCallback {
    final ProductCartClickListener cartClickListener;

    LoginPromptListener(ProductCartClickListener cartClickListener) {
        super();
        this.cartClickListener = cartClickListener;
    }

    @Override
    public void onConfirm() {
        cartClickListener.adapter.activity.finish();
        // The broadcast is sent after finish() because finish() only schedules the activity's
        // teardown, so its context can still send the intent.
        Intent i = new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
        i.putExtra("tag", "my");
        cartClickListener.adapter.activity.sendBroadcast(i);
    }

    @Override
    public void onCancel() {
        // nothing to do when the prompt is dismissed
    }
}
