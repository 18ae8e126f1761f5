/*
 * Click handler that ProductListAdapter attaches to each product row; it holds a reference to that
 * adapter.
 */
package com.tallanor.jklshopping;

import android.view.View;

class ProductItemClickListener implements View.OnClickListener {

    final ProductListAdapter adapter;

    ProductItemClickListener(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
