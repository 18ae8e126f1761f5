/*
 * Stores the chosen position as OrderSearchActivity.typeIndex, which QueryOrderListTask later uses
 * to index typeValues for the ord_kind parameter, so the position must stay within typeValues.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.view.ItemSelectListener;

class KindSelectListener implements ItemSelectListener {

    final OrderSearchActivity activity;

    KindSelectListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,int position, long id){
        activity.typeIndex = position;
    }
}
