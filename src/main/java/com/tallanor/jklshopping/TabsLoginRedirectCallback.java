/*
 * Callback for the login dialog shown by TabsCartClickListener. It reaches the activity through
 * the listener's adapter.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

/**
 * Confirm broadcasts GO_TO_ACTIVITY with tag "my". Cancel does nothing.
 */
class TabsLoginRedirectCallback implements DialogCallback {
	final TabsCartClickListener clickListener;

	TabsLoginRedirectCallback(TabsCartClickListener cartClickListener) {
		this.clickListener = cartClickListener;
	}

	@Override
	public void onConfirm() {
		// The action string and the "my" extra must match whatever receiver handles this
		// broadcast.
		Intent intent = new Intent(
				"com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
		intent.putExtra("tag", "my");
		clickListener.adapter.activity.sendBroadcast(intent);
	}

	/**
	 * Cancelling runs nothing here.
	 */
	@Override
	public void onCancel() {

	}

}
