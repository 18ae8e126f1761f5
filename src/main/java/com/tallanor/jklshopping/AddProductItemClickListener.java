/*
 * Empty click handler set on each goods row by AddProductListAdapter; because a listener is set,
 * taps on the row end here.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Row click listener. It keeps the adapter, but a click does nothing with it.
 */
class AddProductItemClickListener implements View.OnClickListener {
    final AddProductListAdapter adapter;

    AddProductItemClickListener(AddProductListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // item clicks are consumed without any action
    }
}
