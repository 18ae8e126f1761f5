/*
 * Finishes MyOrderActivity when clicked; it does not cancel loadTask or detailTask itself.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Click handler that closes the order list screen.
 */
class OrderCloseListener implements View.OnClickListener {

    final MyOrderActivity activity;

    OrderCloseListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
