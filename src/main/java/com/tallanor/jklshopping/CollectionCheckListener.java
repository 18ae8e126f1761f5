/*
 * Made per bind with the row position, it looks the goods up at click time, so that position must
 * still index collectionList.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.CheckBox;

/**
 * Stores the row's checkbox state in selectedMap under the goods id.
 */
class CollectionCheckListener implements View.OnClickListener {
    final CollectionAdapter adapter;
    private final int position;

    CollectionCheckListener(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The view must be a CheckBox; its state after the click is what gets stored.
        adapter.activity.selectedMap.put(adapter.activity.collectionList.get(position).getGoodsId(),
                ((CheckBox) v).isChecked());
    }
}
