/*
 * Opens the detail of a tapped search result. It first cancels any running search and then starts
 * a detail task for that row's goods on the account's executor, keeping the task on the activity
 * so it can be cancelled later.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.app.MyApplication;

class GoodsSearchItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsSearchActivity activity;

    GoodsSearchItemClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps are ignored while there are no results.
        if (activity.goodsList != null && activity.goodsList.size() > 0) {
            if (activity.searchTask != null && !activity.searchTask.isCancelled()) {
                activity.searchTask.cancel(true);
            }
            // The row position is shifted down by one before indexing goodsList, so position 1
            // maps to the first result.
            activity.detailTask = new GoodsDetailTask(activity,
                    activity.goodsList.get(position - 1).getGoodsId());
            activity.detailTask.executeOnExecutor(MyApplication.getAccount().executor);
        }
    }
}
