/*
 * Manages the message list's progress dialog and batch-delete counts on the thread that created
 * it. Message 1 starts a batch with its size and shows the dialog, each 3 records a success, and
 * each 2 marks one deletion done. When the last 2 arrives, the selected items leave messageList,
 * the dialog closes, the list refreshes and a toast summarizes the results. Messages 4 and 5 show
 * and hide a plain loading dialog.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 定义Handler，在Handler中更新UI
class MessageListHandler extends Handler {

	/**
	 * pendingCount counts down from the batch size given in message 1, while successCount and
	 * totalCount only feed the summary toast and are reset after it.
	 */
	private int pendingCount;
	private int successCount;
	private int totalCount;

	final MessgeListActivity activity;

	MessageListHandler(MessgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			pendingCount = msg.arg1;
			totalCount = msg.arg1;
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			} else {
				activity.loadingDialog = LoadingDialog.createDialog(activity);
				activity.loadingDialog.setMessage("删除中，请稍后！");
				activity.loadingDialog.setCancelable(false);
				activity.loadingDialog.show();

			}
			break;
		case 2:
			pendingCount--;
			if (pendingCount == 0) {
				// Each selected id is matched to its first index in messageList and removed from
				// selectedMap; an id with no match adds no index.
				if (activity.selectedItems != null && activity.selectedItems.size() > 0) {
					List<Integer> indexList = new ArrayList<Integer>();
					for (String messageId : activity.selectedItems) {
						for (int i = 0; i < activity.messageList.size(); i++) {
							if (messageId.equals(activity.messageList.get(i).getId())) {
								indexList.add(i);
								activity.selectedMap.remove(messageId);
								break;
							}
						}
					}
					Collections.sort(indexList);
					// remove from the highest index down so the remaining indices stay valid
					for (int i = indexList.size() - 1; i >= 0; i--) {
						int index = indexList.get(i);
						activity.messageList.remove(index);
					}
				}

				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
					activity.loadingDialog = null;
				}
				activity.adapter.notifyDataSetChanged();

				// For example, 5 deletions with 3 successes give a toast reporting 3 succeeded and
				// 2 failed.
				if (totalCount == successCount) {
					activity.showToast("站内信删除成功！");
				} else {
					activity.showToast("站内信批量删除： " + successCount + "个成功，" + (totalCount - successCount) + "个失败");
				}
				successCount = 0;
				totalCount = 0;

			}
			break;

		case 3:
			successCount++;
			break;

		case 4:
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			} else {
				activity.loadingDialog = LoadingDialog.createDialog(activity);
				activity.loadingDialog.setMessage(activity.getString(R.string.loading_data));
				activity.loadingDialog.setCancelable(false);
				activity.loadingDialog.show();
			}

			break;
		case 5:
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			break;
		}
	}
}
