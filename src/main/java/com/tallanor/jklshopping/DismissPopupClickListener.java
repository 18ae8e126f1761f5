/*
 * Closes OrderSearchActivity's date dialog without touching startDate or endDate, so a cancelled
 * pick leaves the earlier dates as they were.
 */
package com.tallanor.jklshopping;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

    final OrderSearchActivity activity;

    DismissPopupClickListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dateDialog.dismiss();
    }
}
