/*
 * Caches the name, price and quantity views of a product row for reuse by ProductListAdapter.
 */
package com.tallanor.jklshopping;

import android.widget.TextView;

class ProductItemViewHolder {

    final OrderDetailActivity activity;

    TextView proNameView;
    TextView priceView;
    TextView countView;

    ProductItemViewHolder(OrderDetailActivity activity) {
        this.activity = activity;
    }

}
