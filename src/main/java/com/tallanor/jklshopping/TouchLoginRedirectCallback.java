/*
 * When the login dialog raised by CartTouchListener is confirmed, broadcasts GO_TO_ACTIVITY with
 * tag "my" through the HomeActivity reached via the touch listener's adapter; cancel does nothing.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

/**
 * 点击登录后跳转到“我的”页面
 */
class TouchLoginRedirectCallback implements DialogCallback {
    final CartTouchListener touchListener;

    TouchLoginRedirectCallback(CartTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onConfirm() {
    	Intent intent = new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
		intent.putExtra("tag", "my");
	    touchListener.adapter.activity.sendBroadcast(intent);
    }

    @Override
    public void onCancel() {
    }
}
