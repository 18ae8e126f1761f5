/*
 * When the login dialog is confirmed, sends the GO_TO_ACTIVITY broadcast with tag "my", using the
 * HomeActivity reached through the click listener's adapter; cancelling does nothing.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

/**
 * 点击登录后跳转到“我的”页面
 */
class LoginRedirectCallback implements DialogCallback {
    final GridCartClickListener clickListener;

    LoginRedirectCallback(GridCartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
    	Intent intent = new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
		intent.putExtra("tag", "my");
	    clickListener.adapter.activity.sendBroadcast(intent);
    }

    @Override
    public void onCancel() {
    }
}
