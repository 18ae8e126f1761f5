/*
 * Turns the province and city wheel positions into names from ChinaRegions and writes them into
 * PersonalEditActivity, both as the shown text and as separate fields. The city wheel index is
 * looked up in the row chosen by the province wheel. The city wheel must therefore hold that
 * province's cities when confirm is pressed.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.PopupWindow;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.WheelView;

/**
 * Confirms the first area picker by writing "province-city" into the domicile address view and
 * storing the province and city separately.
 */
class DomicilePickerConfirmListener implements View.OnClickListener {
    final PersonalEditActivity activity;

    private final WheelView provinceWheel;

    private final WheelView cityWheel;

    private final PopupWindow popup;

    DomicilePickerConfirmListener(PersonalEditActivity activity,
            WheelView provinceWheel, WheelView cityWheel, PopupWindow popup) {
        super();
        this.activity = activity;
        this.provinceWheel = provinceWheel;
        this.cityWheel = cityWheel;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // provinceWheel's index picks the province and cityWheel's index picks the city within
        // that province's row. Both must be in range, or the array access throws.
        activity.domicileAddressView
                .setText(new StringBuilder().append(
                        // 省份
                        ChinaRegions.provinces[provinceWheel.getCurrentItem()]
                // 城市
                ).append("-").append(
                        ChinaRegions.citiesByProvince[provinceWheel
                                .getCurrentItem()][cityWheel
                                .getCurrentItem()]

                ).toString());
        // The popup is closed before the fields are stored. The stored values still come from the
        // wheels, which keep their positions after the dismiss.
        popup.dismiss();
        // Read back from the view after setText, so the stored address matches the shown text,
        // trimmed.
        activity.domicileArea = activity.domicileAddressView
                .getText().toString().trim();
        // Province and city are stored apart from the joined text. For example, province index 2
        // and city index 0 give provinces[2] and citiesByProvince[2][0].
        activity.domicileProvince = ChinaRegions.provinces[provinceWheel
                .getCurrentItem()];
        activity.domicileCity = ChinaRegions.citiesByProvince[provinceWheel
                .getCurrentItem()][cityWheel.getCurrentItem()];
    }

}
