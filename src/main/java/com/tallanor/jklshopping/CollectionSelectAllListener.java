/*
 * Leaves edit mode on the collection screen. Every selection is reset to false, the list is
 * redrawn, and the done and delete icons give way to the edit icon.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.model.CollectionGoods;

class CollectionSelectAllListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    CollectionSelectAllListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing first drops ids that are no longer in the list; each remaining goods id is then
        // added back as unselected.
        activity.selectedMap.clear();
        if (activity.collectionList != null && activity.collectionList.size() > 0) {
            for (CollectionGoods g : activity.collectionList) {
                activity.selectedMap.put(g.getGoodsId(), false);
            }
        }
        activity.editMode = false;
        activity.adapter.notifyDataSetChanged();
        activity.doneIcon.setVisibility(View.GONE);
        activity.deleteIcon.setVisibility(View.GONE);
        activity.editIcon.setVisibility(View.VISIBLE);
    }
}
