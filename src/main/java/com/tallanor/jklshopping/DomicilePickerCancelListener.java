/*
 * Dismisses the domicile area popup on click without touching domicileArea, domicileProvince or
 * domicileCity, so the earlier choice stays in place.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the first area picker and leaves every address field unchanged.
 */
class DomicilePickerCancelListener implements View.OnClickListener {
    final PersonalEditActivity activity;

    private final PopupWindow popup;

    DomicilePickerCancelListener(PersonalEditActivity activity,
            PopupWindow popup) {
        super();
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Only the popup passed in is closed.
        popup.dismiss();
    }

}
