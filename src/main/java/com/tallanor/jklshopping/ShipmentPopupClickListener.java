/*
 * Opens the popup of OrderSearchActivity's personSpinner, passing the activity itself as the
 * argument.
 */
package com.tallanor.jklshopping;

import android.view.View;

class ShipmentPopupClickListener implements View.OnClickListener {

    final OrderSearchActivity activity;

    ShipmentPopupClickListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.personSpinner.showPopup(activity);
    }
}
