/*
 * Click listener that closes the AddGoodsForOtherActivity it was built with, whichever view was
 * clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

class FinishActivityListener implements
        View.OnClickListener {
    final AddGoodsForOtherActivity activity;

    FinishActivityListener(AddGoodsForOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
