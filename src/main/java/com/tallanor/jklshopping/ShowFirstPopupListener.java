/*
 * On each click, builds a new city popup through the activity, stores it in activity.cityPopup and
 * shows it at the top of editLayout. The popup is offset 200 dp down, converted to pixels for the
 * screen density.
 */
package com.tallanor.jklshopping;

import android.view.Gravity;
import android.view.View;

import com.tallanor.jklshopping.util.DisplayUtil;

class ShowFirstPopupListener implements View.OnClickListener {
    final PersonalEditActivity activity;

    ShowFirstPopupListener(PersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityPopup = activity.createCityPopup(activity);
        activity.cityPopup.showAtLocation(activity.editLayout, Gravity.TOP, 0,
                DisplayUtil.dpToPx(activity.getApplicationContext(), 200));
    }

}
