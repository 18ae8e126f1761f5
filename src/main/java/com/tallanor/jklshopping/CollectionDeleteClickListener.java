/*
 * Starts a batch delete of the selected collection items. On click it counts the entries in
 * selectedMap marked true, tells the activity's handler how many results to expect, then launches
 * one DropCollectionTask per selected goods id on the executor held by MyApplication.
 */
package com.tallanor.jklshopping;

import android.os.Message;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;

import java.util.Map.Entry;

class CollectionDeleteClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    CollectionDeleteClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing or empty collection list means there is nothing to delete, so the click is
        // ignored.
        if (activity.collectionList != null && activity.collectionList.size() > 0) {
            int count = 0;
            for (Entry<String, Boolean> entry : activity.selectedMap
                    .entrySet()) {

                if (entry.getValue()) {

                    count++;
                }
            }
            if (count > 0) {
                // Message 1 carries the count in arg1 and is sent before any task starts, so the
                // expected total is set before results arrive; three true entries send arg1 = 3.
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = count;
                activity.handler.sendMessage(msg);

                for (Entry<String, Boolean> e : activity.selectedMap
                        .entrySet()) {

                    if (e.getValue()) {
                        new DropCollectionTask(activity, e.getKey())
                                .executeOnExecutor(
                                        MyApplication.getInstance().executor);
                    }

                }
            }

        }
    }
}
