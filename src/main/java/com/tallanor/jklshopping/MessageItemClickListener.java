/*
 * Opens a tapped message by starting a MessageContentTask with that item's id, its messageId and
 * the item itself, all read from messageList at the tapped position.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessgeListActivity activity;

	MessageItemClickListener(MessgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new MessageContentTask(activity, activity.messageList.get(position).getId(), activity.messageList.get(position).getMessageId(), activity.messageList.get(position)).execute();
	}
}
