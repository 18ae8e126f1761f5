/*
 * Cancel button of the communication-address picker popup; it only dismisses the popup it was
 * given.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the second area picker and leaves every comm field unchanged.
 */
class CommPickerCancelListener implements View.OnClickListener {
    /**
     * Kept, though a click never uses the activity.
     */
    final PersonalEditActivity activity;

    private final PopupWindow popup;

    CommPickerCancelListener(PersonalEditActivity activity,
            PopupWindow popup) {
        super();
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
