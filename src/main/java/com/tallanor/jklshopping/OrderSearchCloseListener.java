/*
 * Finishes OrderSearchActivity without running a query, so nothing here changes the order list
 * beneath it.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Click handler that closes the order search screen.
 */
class OrderSearchCloseListener implements View.OnClickListener {

    final OrderSearchActivity activity;

    OrderSearchCloseListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
