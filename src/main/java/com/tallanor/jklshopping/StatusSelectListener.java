/*
 * Records the chosen position as stateIndex, which QueryOrderListTask uses to pick the ord_status
 * value from stateValues, so the position must be within that array.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.view.ItemSelectListener;

class StatusSelectListener implements ItemSelectListener {

    final OrderSearchActivity activity;

    StatusSelectListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,int position, long id){
        activity.stateIndex = position;
    }
}
