/*
 * Switches the collection screen into edit mode: it sets the flag, redraws the list so it reflects
 * the new flag, and swaps the edit icon for the done and delete icons.
 */
package com.tallanor.jklshopping;

import android.view.View;

class CollectionEditListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    CollectionEditListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editMode = true;
        activity.adapter.notifyDataSetChanged();
        activity.editIcon.setVisibility(View.GONE);
        activity.doneIcon.setVisibility(View.VISIBLE);
        activity.deleteIcon.setVisibility(View.VISIBLE);

    }
}
