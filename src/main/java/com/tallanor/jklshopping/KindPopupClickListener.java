/*
 * On a click, asks the order search screen's orderTypeSpinner to show its popup, passing the
 * activity as showPopup's argument.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Opens the popup of the activity's orderTypeSpinner.
 */
class KindPopupClickListener implements View.OnClickListener {

    final OrderSearchActivity activity;

    KindPopupClickListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderTypeSpinner.showPopup(activity);
    }
}
