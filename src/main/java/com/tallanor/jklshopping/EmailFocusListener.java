/*
 * Connects PersonalEditActivity's email check to the focus changes of the view this listener is
 * attached to.
 */
package com.tallanor.jklshopping;

import android.view.View;

class EmailFocusListener implements
        View.OnFocusChangeListener {
    final PersonalEditActivity activity;

    EmailFocusListener(PersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The email is checked only when the field loses focus, not when it gains it.
        if (!hasFocus) {
            activity.validateEmail();
        }

    }

}
