package com.tallanor.jklshopping;

import android.view.View;

/**
 * Click handler that closes the order search screen.
 */
class CloseClickListener2 implements View.OnClickListener {

    final OrderSearchActivity activity;

    CloseClickListener2(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
