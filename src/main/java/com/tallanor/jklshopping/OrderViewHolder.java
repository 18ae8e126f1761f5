/*
 * Holds the four text views of one order row so a recycled row can be rebound without looking them
 * up again.
 */
package com.tallanor.jklshopping;

import android.widget.TextView;

class OrderViewHolder
{
  TextView orderNoView;
  TextView orderPvView;
  TextView sendMoneyView;
  TextView totalMoneyView;
  final ConfirmOrderActivity activity;
  
  OrderViewHolder(ConfirmOrderActivity activity)
  {
    this.activity = activity;
  }
}
