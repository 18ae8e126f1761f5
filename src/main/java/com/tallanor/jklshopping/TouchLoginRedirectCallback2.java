package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

/**
 * Same as LoginRedirectCallback2, but reached from the touch listener: confirm broadcasts
 * GO_TO_ACTIVITY with tag "my".
 */
class TouchLoginRedirectCallback2 implements DialogCallback {
	final CartTouchListener2 touchListener;

	TouchLoginRedirectCallback2(CartTouchListener2 cartTouchListener) {
		this.touchListener = cartTouchListener;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(
				"com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
		intent.putExtra("tag", "my");
		touchListener.adapter.activity.sendBroadcast(intent);
	}

	@Override
	public void onCancel() {

	}

}
