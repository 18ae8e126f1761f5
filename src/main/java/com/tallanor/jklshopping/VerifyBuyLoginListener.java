/*
 * Like FavoriteLoginListener: confirming finishes the goods detail activity and broadcasts
 * GO_TO_ACTIVITY with the tag "my", while cancel does nothing.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

class VerifyBuyLoginListener implements DialogCallback {
	final VerifyBuyClickListener listener;

	VerifyBuyLoginListener(VerifyBuyClickListener listener) {
		this.listener = listener;
	}

	public void onConfirm() {
		listener.activity.finish();
		Intent intent = new Intent(
				"com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
		intent.putExtra("tag", "my");
		listener.activity.sendBroadcast(intent);
	}

	public void onCancel() {
	}

}
