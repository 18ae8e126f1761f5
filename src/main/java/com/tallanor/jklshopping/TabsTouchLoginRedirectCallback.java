/*
 * Reaches the activity through touchListener.adapter. It sends the same intent as
 * TabsLoginRedirectCallback, so a change to the action or the extra must be made in both.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

/**
 * Same as TabsLoginRedirectCallback, but reached from the touch listener: confirm broadcasts
 * GO_TO_ACTIVITY with tag "my".
 */
class TabsTouchLoginRedirectCallback implements DialogCallback {
	final TabsCartTouchListener touchListener;

	TabsTouchLoginRedirectCallback(TabsCartTouchListener cartTouchListener) {
		this.touchListener = cartTouchListener;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(
				"com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
		intent.putExtra("tag", "my");
		touchListener.adapter.activity.sendBroadcast(intent);
	}

	/**
	 * Cancelling runs nothing here.
	 */
	@Override
	public void onCancel() {

	}

}
