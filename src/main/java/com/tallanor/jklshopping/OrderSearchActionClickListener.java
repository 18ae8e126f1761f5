package com.tallanor.jklshopping;

import android.view.View;

/**
 * Opens the popup of the activity's orderStateSpinner.
 */
class OrderSearchActionClickListener implements View.OnClickListener {

    final OrderSearchActivity activity;

    OrderSearchActionClickListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderStateSpinner.showPopup(activity);
    }
}
