/*
 * Stores the picked position in the data query activity's selectedMonth as the zero-based index it
 * is given, e.g. choosing the first item stores 0.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.view.ItemSelectListener;

class MonthSelectListener
  implements ItemSelectListener
{
  final DataQueryActivity activity;
  
  MonthSelectListener(DataQueryActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemSelected(AdapterView adapterView, View view, int position, long id)
  {
    this.activity.selectedMonth = position;
  }
}
