/*
 * Caches the four text views of an order row so MyOrderListAdapter can fill a recycled row without
 * looking them up again.
 */
package com.tallanor.jklshopping;

import android.widget.TextView;

class OrderItemViewHolder {

    final MyOrderActivity activity;

    TextView orderSnView;
    TextView orderDatetimeView;
    TextView orderStateView;
    TextView goodsPriceView;

    OrderItemViewHolder(MyOrderActivity activity) {
        this.activity = activity;
    }

}
