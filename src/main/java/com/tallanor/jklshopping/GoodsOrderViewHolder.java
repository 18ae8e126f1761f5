/*
 * Caches one goods row's child views so that GoodsOrderAdapter looks them up once per inflated row
 * rather than on every bind.
 */
package com.tallanor.jklshopping;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class GoodsOrderViewHolder {
    TextView nameView;
    TextView priceView;
    ProgressBar progressBar;
    ImageView picView;
    ImageView cartView;
    final GoodsOrderActivity activity;

    GoodsOrderViewHolder(GoodsOrderActivity activity) {
        this.activity = activity;
    }
}
