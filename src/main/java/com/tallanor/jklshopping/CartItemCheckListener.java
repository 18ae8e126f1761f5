/*
 * Toggles the checked state of one cart group and applies it to every goods flag in that group's
 * selection map. It then refreshes the group's adapter so the row checkboxes rebind from the map.
 */
package com.tallanor.jklshopping;

import android.view.View;


import java.util.Iterator;
import java.util.Map;

class CartItemCheckListener implements View.OnClickListener {

    final ShoppingCartActivity activity;
    private final int position;

    CartItemCheckListener(ShoppingCartActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Flips the group's flag in checkedStates; an entry for the group's cartMbNo must already
        // exist, because the value is cast and unboxed.
        activity.checkedStates.put(activity.cartItems.get(position).getCartMbNo(),
                !((Boolean) activity.checkedStates
                        .get(activity.cartItems.get(position).getCartMbNo()))
                        .booleanValue());
        Map map = (Map) activity.optionMaps.get(activity.cartItems.get(position).getCartMbNo());
        // apply the group's new checked state to all of its goods
        if (((Boolean) activity.checkedStates
                .get(activity.cartItems.get(position).getCartMbNo())).booleanValue()) {
            // Only ids already in the map change, and CartGoodsAdapter adds ids as rows are bound.
            // Existing keys are only overwritten, so the key set stays the same while iterating.
            if (map.size() > 0) {
                Iterator iterator = map.entrySet().iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
                    map.put((String) entry.getKey(), Boolean.valueOf(true));
                } while (true);
            }
        } else if (map.size() > 0) {
            java.util.Map.Entry entry;
            for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); map
                    .put((String) entry.getKey(), Boolean.valueOf(false)))
                entry = (java.util.Map.Entry) iterator.next();

        }
        ((CartGoodsAdapter) activity.adapters
                .get(activity.cartItems.get(position).getCartMbNo()))
                .notifyDataSetChanged();
    }
}
