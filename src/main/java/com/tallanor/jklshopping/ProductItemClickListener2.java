package com.tallanor.jklshopping;

import android.view.View;

/**
 * Row click listener. It keeps the adapter, but a click does nothing with it.
 */
class ProductItemClickListener2 implements View.OnClickListener {
    final ProductListAdapter2 adapter;

    ProductItemClickListener2(ProductListAdapter2 goodsAdapter4) {
        super();
        adapter = goodsAdapter4;
    }

    @Override
    public void onClick(View v) {
        // item clicks are consumed without any action
    }
}
