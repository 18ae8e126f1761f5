/*
 * Empties the search box and hides the clear button; the results list and any running tasks are
 * left as they are.
 */
package com.tallanor.jklshopping;

import android.view.View;

class GoodsSearchClearClickListener implements View.OnClickListener {
    final GoodsSearchActivity activity;

    GoodsSearchClearClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.cleanButton.setVisibility(View.GONE);
    }
}
