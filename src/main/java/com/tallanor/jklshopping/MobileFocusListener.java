/*
 * Forwards a focus change on PersonalEditActivity's mobile number field to that activity's
 * validateMobile, holding the activity for as long as the listener lives.
 */
package com.tallanor.jklshopping;

import android.view.View;

class MobileFocusListener implements
        View.OnFocusChangeListener {

    final PersonalEditActivity activity;

    MobileFocusListener(PersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The mobile number is checked only when the field loses focus.
        if (!hasFocus) {
            activity.validateMobile();
        }

    }

}
