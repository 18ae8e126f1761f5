/*
 * Closes the search screen when its back control is tapped, returning to the activity below it in
 * the back stack.
 */
package com.tallanor.jklshopping;

import android.view.View;

class GoodsSearchBackClickListener implements View.OnClickListener {

    final GoodsSearchActivity activity;

    GoodsSearchBackClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
