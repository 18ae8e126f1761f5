/*
 * Click listener that finishes the data query activity whenever the view it is set on is clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

class DataQueryCloseListener
  implements View.OnClickListener
{
  final DataQueryActivity activity;
  
  DataQueryCloseListener(DataQueryActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
