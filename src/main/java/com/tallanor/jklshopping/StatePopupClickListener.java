/*
 * Click handler that asks the activity's orderStateSpinner to open its popup, passing the activity
 * itself.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Opens the popup of the activity's orderStateSpinner.
 */
class StatePopupClickListener implements View.OnClickListener {

    final OrderSearchActivity activity;

    StatePopupClickListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderStateSpinner.showPopup(activity);
    }
}
