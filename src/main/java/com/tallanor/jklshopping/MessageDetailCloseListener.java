/*
 * Click handler that finishes MessageDetailActivity, closing the message detail screen.
 */
package com.tallanor.jklshopping;

import android.view.View;

class MessageDetailCloseListener implements View.OnClickListener {
	final MessageDetailActivity activity;

	MessageDetailCloseListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
