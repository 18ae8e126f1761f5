/*
 * Search button handler on MyOrderActivity. It starts OrderSearchActivity with an
 * application-context intent, passes no filters of its own, and leaves the order list open beneath
 * it.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;

/**
 * Opens the order search; its results come back to this list through onNewIntent.
 */
class OrderSearchClickListener implements View.OnClickListener {

    final MyOrderActivity activity;

    OrderSearchClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), OrderSearchActivity.class));
    }
}
