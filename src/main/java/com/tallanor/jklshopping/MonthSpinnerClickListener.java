/*
 * Click handler for DataQueryActivity that shows the activity's monthSpinner popup, passing the
 * activity itself to showPopup.
 */
package com.tallanor.jklshopping;

import android.view.View;

class MonthSpinnerClickListener
  implements View.OnClickListener
{
  final DataQueryActivity activity;
  
  MonthSpinnerClickListener(DataQueryActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    // Only opens the month picker; no query is sent from here.
    this.activity.monthSpinner.showPopup(this.activity);
  }
}
