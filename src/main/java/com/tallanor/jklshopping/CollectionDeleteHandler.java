/*
 * Tracks a batch of deletions on the UI thread through three message codes. Code 1 records how
 * many results to expect and shows a loading dialog that cannot be cancelled. Each code 3 counts
 * one success, and each code 2 counts one finished deletion. When the last code 2 arrives, the
 * handler removes the deleted ids from the list, refreshes the adapter, dismisses the dialog and
 * shows a summary toast. A deletion's code 3 must arrive before its code 2, or that success is
 * left out of the summary.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CollectionDeleteHandler extends Handler {
    final MyCollectionActivity activity;
    private int pendingCount;
    private int totalCount;
    private int successCount;

    CollectionDeleteHandler(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                //显示进度框
                pendingCount = msg.arg1;
                totalCount = msg.arg1;
                Global.warn("count_sum = " + totalCount);
                // A dialog that is already showing is reused, so a second one is not stacked on
                // top of it.
                if (activity.loadingDialog == null
                        || !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog = LoadingDialog
                            .createDialog(activity);
                    activity.loadingDialog.setMessage("删除中，请稍后！");
                    activity.loadingDialog.setCancelable(false);
                    activity.loadingDialog.show();
                }
                break;
            case 2:
                //关闭进度框
                pendingCount--;
                Global.warn("count = " + pendingCount);
                // Only the final completion triggers cleanup; with a total of 3, the first two
                // code 2 messages only lower the count to 2 and then 1.
                if (pendingCount == 0) {

                    if (activity.selectedItems != null && activity.selectedItems.size() > 0) {

                        Global.warn("deleteList.size() = " + activity.selectedItems.size());

                        // Each deleted id is matched to its first position in collectionList, and
                        // its selection entry is dropped; an id with no match adds nothing.
                        List<Integer> indexList = new ArrayList<Integer>();

                        for (String id : activity.selectedItems) {
                            for (int j = 0; j < activity.collectionList.size(); j++) {

                                if (id.equals(activity.collectionList.get(j)
                                        .getGoodsId())) {
                                    indexList.add(j);
                                    activity.selectedMap.remove(id);
                                    break;
                                }

                            }
                        }

                        Collections.sort(indexList);

                        Global.warn("indexList.size() = " + indexList.size());

                        // Positions are removed from highest to lowest so that earlier removals do
                        // not shift the ones still pending; the sorted list [1, 4] removes 4 and
                        // then 1. The int local makes remove() take a position rather than an
                        // object.
                        for (int i = indexList.size() - 1; i >= 0; i--) {

                            int index = indexList.get(i);
                            Global.warn("h = " + index);
                            activity.collectionList.remove(index);
                        }

                    }
                    if (activity.loadingDialog != null
                            && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                        activity.loadingDialog = null;

                    }

                    activity.adapter.notifyDataSetChanged();

                    // With a total of 3 and 2 successes, the toast reports 2 succeeded and 1
                    // failed.
                    if(totalCount == successCount)
                        activity.showToast("收藏删除成功！");
                    else
                        activity.showToast("收藏批量删除： "
                                + successCount + "个成功，"
                                + (totalCount - successCount) + "个失败");

                    // The counters are reset so the next batch starts from zero; pendingCount is
                    // overwritten by the next code 1.
                    successCount = 0 ;
                    totalCount = 0;
                }

                break;
            case 3:
                successCount++;
                Global.warn("c = " + successCount);
                break;
        }
    }
}
