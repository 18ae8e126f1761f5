/*
 * Starts the order submission, then greys out and disables the pay button and removes its
 * listener, so a second tap cannot start another submission.
 */
package com.tallanor.jklshopping;

import android.view.View;

class PayClickListener
  implements View.OnClickListener
{
  final ConfirmOrderActivity activity;
  
  PayClickListener(ConfirmOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    new SubmitOrderTask(this.activity).execute(new Void[0]);
    this.activity.goPayButton.setBackgroundColor(-8355712);
    this.activity.goPayButton.setEnabled(false);
    this.activity.goPayButton.setOnClickListener(null);
  }
}
