/*
 * Dialog callback for the add-to-cart login prompt; it reaches the goods detail screen through the
 * click listener that created it.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

class AddCartLoginListener implements DialogCallback {
	final AddCartClickListener listener;

	AddCartLoginListener(AddCartClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Same as the verify prompt: closes this screen, then broadcasts GO_TO_ACTIVITY with tag "my".
	 */
	public void onConfirm() {
		listener.activity.finish();
		Intent intent = new Intent(
				"com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
		intent.putExtra("tag", "my");
		listener.activity.sendBroadcast(intent);
	}

	/**
	 * Cancel leaves the screen open and does nothing.
	 */
	public void onCancel() {
	}

}
