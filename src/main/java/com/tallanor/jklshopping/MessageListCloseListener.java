/*
 * Click handler that finishes MessgeListActivity, closing the message list screen.
 */
package com.tallanor.jklshopping;

import android.view.View;

class MessageListCloseListener implements View.OnClickListener {
	final MessgeListActivity activity;

	MessageListCloseListener(MessgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
