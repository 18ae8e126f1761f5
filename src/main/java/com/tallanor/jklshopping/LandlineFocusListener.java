/*
 * Hands focus changes of one field on PersonalEditActivity to its validatePhone method; what the
 * check does is left to the activity.
 */
package com.tallanor.jklshopping;

import android.view.View;

class LandlineFocusListener implements View.OnFocusChangeListener {
   final PersonalEditActivity activity;

    LandlineFocusListener(PersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The phone number is checked only when the field loses focus.
        if (!hasFocus) {
            activity.validatePhone();
        }

    }

}
