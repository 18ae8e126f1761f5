/*
 * Starts a PayOrderTask for the order, then greys out and disables the pay button and removes its
 * listener, so further taps cannot launch another payment request.
 */
package com.tallanor.jklshopping;

import android.view.View;

class OrderDetailSubmitListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailSubmitListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PayOrderTask(activity).execute();
        activity.payButton.setBackgroundColor(0xFF808080);
        activity.payButton.setEnabled(false);
        activity.payButton.setOnClickListener(null);
    }
}
