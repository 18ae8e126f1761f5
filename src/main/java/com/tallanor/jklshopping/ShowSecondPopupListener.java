package com.tallanor.jklshopping;

import android.view.Gravity;
import android.view.View;

import com.tallanor.jklshopping.util.DisplayUtil;

class ShowSecondPopupListener implements View.OnClickListener {
    final PersonalEditActivity activity;

    ShowSecondPopupListener(PersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a fresh popup, replaces the commCityPopup reference, and shows it at the
        // top of editLayout.
        activity.commCityPopup = activity.createCommCityPopup(activity);
        activity.commCityPopup.showAtLocation(activity.editLayout, Gravity.TOP,
                0, DisplayUtil.dpToPx(activity.getApplicationContext(), 200));
    }

}
