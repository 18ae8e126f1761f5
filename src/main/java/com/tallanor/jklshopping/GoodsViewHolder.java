/*
 * Groups the title, price, picture, cart button and loading bar views of one search-result row
 * with the activity that owns them.
 */
package com.tallanor.jklshopping;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class GoodsViewHolder {

    final GoodsSearchActivity activity;

    TextView titleView;

    TextView priceView;

    ImageView picView;

    ImageView cartView;

    ProgressBar loadingBar;

    GoodsViewHolder(GoodsSearchActivity activity) {
        this.activity = activity;
    }

}
