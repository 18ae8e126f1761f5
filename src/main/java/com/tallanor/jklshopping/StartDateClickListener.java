/*
 * Opens OrderSearchActivity's date picker with true, the flag EndDateClickListener passes as
 * false, so the two buttons differ only in this argument.
 */
package com.tallanor.jklshopping;

import android.view.View;

class StartDateClickListener implements View.OnClickListener {

    final OrderSearchActivity activity;

    StartDateClickListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker(true);
    }
}
