/*
 * Click handler that finishes the HideContentActivity it was constructed with, closing that
 * screen.
 */
package com.tallanor.jklshopping;

import android.view.View;

class HideContentCloseListener implements View.OnClickListener {

    final HideContentActivity activity;

    HideContentCloseListener(HideContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
