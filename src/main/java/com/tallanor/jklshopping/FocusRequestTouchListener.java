/*
 * On any touch, makes the edit screen's contentView focusable and gives it focus. Returning false
 * leaves the touch unconsumed, so the touched view still handles it.
 */
package com.tallanor.jklshopping;

import android.view.MotionEvent;
import android.view.View;

class FocusRequestTouchListener implements View.OnTouchListener {
    final PersonalEditActivity activity;

    FocusRequestTouchListener(PersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.contentView.setFocusable(true);
        activity.contentView.setFocusableInTouchMode(true);
        activity.contentView.requestFocus();
        return false;
    }

}
