package com.tallanor.jklshopping;

import android.view.View;

class QueryClickListener
  implements View.OnClickListener
{
  final DataQueryActivity activity;
  
  QueryClickListener(DataQueryActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    // Only opens the month picker; no query is sent from here.
    this.activity.monthSpinner.showPopup(this.activity);
  }
}
