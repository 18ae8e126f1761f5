/*
 * Closes OrderDetailActivity on click, returning to the screen below it in the back stack.
 */
package com.tallanor.jklshopping;

import android.view.View;

class OrderDetailFinishListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailFinishListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
