/*
 * Click listener that finishes the confirm-order activity whenever the view it is set on is
 * clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

class CloseOrderListener
  implements View.OnClickListener
{
  final ConfirmOrderActivity activity;
  
  CloseOrderListener(ConfirmOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
