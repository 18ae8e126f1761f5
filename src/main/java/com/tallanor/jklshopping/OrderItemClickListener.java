/*
 * Click listener that keeps the order list adapter it was made for and does nothing when clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

class OrderItemClickListener
  implements View.OnClickListener
{
  final OrderListAdapter adapter;
  
  OrderItemClickListener(OrderListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public void onClick(View view) {}
}
