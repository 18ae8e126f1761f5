/*
 * Switches the message list into edit mode. The adapter redraws, the edit icon gives way to the
 * done and delete icons, and item clicks are removed so taps no longer open messages.
 */
package com.tallanor.jklshopping;

import android.view.View;

class MessageEditListener implements View.OnClickListener {
	final MessgeListActivity activity;

	MessageEditListener(MessgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.editMode = true;
		activity.adapter.notifyDataSetChanged();
		activity.editIcon.setVisibility(View.GONE);
		activity.doneIcon.setVisibility(View.VISIBLE);
		activity.deleteIcon.setVisibility(View.VISIBLE);
		activity.messageListView.setOnItemClickListener(null);

	}
}
