/*
 * Opens OrderSearchActivity's date picker with false, the flag StartDateClickListener passes as
 * true, so the two buttons differ only in this argument.
 */
package com.tallanor.jklshopping;

import android.view.View;

class EndDateClickListener implements View.OnClickListener {

    final OrderSearchActivity activity;

    EndDateClickListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker(false);
    }
}
