/*
 * Leaves edit mode. Every listed message is reset to unselected, the adapter redraws, the done and
 * delete icons hide, the edit icon returns and item clicks open messages again.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.model.MessageContent;

class MessageSelectAllListener implements View.OnClickListener {
	final MessgeListActivity activity;

	MessageSelectAllListener(MessgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Clearing first removes ids of messages no longer in the list; with a null or empty list,
		// the map stays empty.
		activity.selectedMap.clear();
		if (activity.messageList != null && activity.messageList.size() > 0) {
			for (MessageContent message : activity.messageList) {
				activity.selectedMap.put(message.getId(), false);
			}
		}
		activity.editMode = false;
		activity.adapter.notifyDataSetChanged();
		activity.doneIcon.setVisibility(View.GONE);
		activity.deleteIcon.setVisibility(View.GONE);
		activity.editIcon.setVisibility(View.VISIBLE);
		activity.messageListView.setOnItemClickListener(activity.itemClickListener);

	}
}
