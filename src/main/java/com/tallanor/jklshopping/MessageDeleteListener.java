/*
 * Deletes every message marked true in selectedMap. It counts the marked entries, tells the
 * handler how many deletions to expect, then starts one DeleteMessageTask per marked id on the
 * shared application executor.
 */
package com.tallanor.jklshopping;

import android.os.Message;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;

import java.util.Map;

class MessageDeleteListener implements View.OnClickListener {
	final MessgeListActivity activity;

	MessageDeleteListener(MessgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.messageList == null || activity.messageList.size() <= 0) {
			return;
		}

		int tempCount = 0;
		for (Map.Entry<String, Boolean> entry : activity.selectedMap.entrySet()) {
			if (entry.getValue()) {
				tempCount++;
			}

		}

		// The count is queued before any task starts, so MessageListHandler has the batch size
		// before results arrive; with nothing marked, nothing is sent.
		if (tempCount > 0) {

			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = tempCount;
			activity.handler.sendMessage(msg);

			for (Map.Entry<String, Boolean> entry : activity.selectedMap.entrySet()) {
				if (entry.getValue()) {
					new DeleteMessageTask(activity, entry.getKey()).executeOnExecutor(MyApplication.getInstance().executor);

				}

			}

		}

	}
}
