/*
 * Caches the three text views of a logistics row so LogisticsListAdapter can refill a recycled row
 * without looking them up again.
 */
package com.tallanor.jklshopping;

import android.widget.TextView;

class LogisticsItemViewHolder {

    final OrderDetailActivity activity;

    TextView snView;
    TextView nameView;
    TextView telView;

    LogisticsItemViewHolder(OrderDetailActivity activity) {
        this.activity = activity;
    }

}
