/*
 * Starts a new search from the text in the search box. It sets the keyword, cancels every task the
 * search screen may still be running, resets paging and clears the results, then shows a loading
 * dialog and calls loadData.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

class GoodsSearchSubmitClickListener implements View.OnClickListener {

    final GoodsSearchActivity activity;

    GoodsSearchSubmitClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Blank or whitespace-only text becomes an empty keyword, so the search still runs;
        // otherwise the trimmed text is used.
        if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())
                && !TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
            activity.keyword = activity.searchEdit.getText().toString()
                    .trim();
        } else {
            activity.keyword = "";
        }

        // All three tasks are cancelled so a late reply cannot mix old results or actions into the
        // new search.
        if (activity.searchTask != null && !activity.searchTask.isCancelled()) {
            activity.searchTask.cancel(true);
        }

        if (activity.detailTask != null && !activity.detailTask.isCancelled()) {
            activity.detailTask.cancel(true);
        }

        if (activity.addToCartTask != null && !activity.addToCartTask.isCancelled()) {
            activity.addToCartTask.cancel(true);
        }
        // Paging returns to pageStart 0 and pageNumber 1, and both loading flags are cleared
        // before loadData runs.
        activity.pageStart = 0;
        activity.pageNumber = 1;
        activity.stopRefresh();
        activity.isLoadingMore = false;
        activity.isRefreshing = false;
        // The old results are cleared and the adapter notified at once, so the list is empty until
        // the new results arrive.
        activity.goodsList.clear();
        activity.goodsAdapter.notifyDataSetChanged();

        activity.showLoadingDialog(activity
                .getString(R.string.loading_data));

        activity.loadData();
    }
}
