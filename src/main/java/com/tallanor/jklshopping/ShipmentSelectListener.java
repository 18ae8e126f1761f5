/*
 * Records the chosen position as personIndex, which QueryOrderListTask uses to pick the
 * ord_shipment value from personValues, so the position must be within that array.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.view.ItemSelectListener;

class ShipmentSelectListener implements ItemSelectListener {

    final OrderSearchActivity activity;

    ShipmentSelectListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,int position, long id){
        activity.personIndex = position;
    }
}
