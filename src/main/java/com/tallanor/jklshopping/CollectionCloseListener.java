/*
 * Closes the collection screen: tapping the attached view finishes the owning activity.
 */
package com.tallanor.jklshopping;

import android.view.View;

class CollectionCloseListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    CollectionCloseListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
