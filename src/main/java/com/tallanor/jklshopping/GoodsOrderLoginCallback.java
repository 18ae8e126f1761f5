/*
 * Confirm action for the login prompt: it closes the goods screen and broadcasts a GO_TO_ACTIVITY
 * intent whose tag extra is "my". Cancel does nothing.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

class GoodsOrderLoginCallback implements DialogCallback {

    final GoodsOrderAddClickListener parentListener;

    GoodsOrderLoginCallback(GoodsOrderAddClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onConfirm() {
        // finish() only schedules the close, so the activity can still send the broadcast on the
        // next line.
        parentListener.adapter.activity.finish();
        Intent intent = new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
        intent.putExtra("tag", "my");
        parentListener.adapter.activity.sendBroadcast(intent);
    }

    @Override
    public void onCancel() {
    }
}
