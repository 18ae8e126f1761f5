/*
 * Confirm button of the communication-address picker. It reads the two wheels' indexes, writes
 * "province-city" into commAddressView and the three comm fields, and closes the popup.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.PopupWindow;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.WheelView;

/**
 * Works like DomicilePickerConfirmListener, but fills commAddressView, communicationArea,
 * communicationProvince and communicationCity instead.
 */
class CommPickerConfirmListener implements View.OnClickListener {
    final PersonalEditActivity activity;

    /**
     * cityWheel indexes the city row of whichever province provinceWheel has selected.
     */
    private final WheelView provinceWheel;

    private final WheelView cityWheel;

    private final PopupWindow popup;

    CommPickerConfirmListener(PersonalEditActivity activity,
            WheelView provinceWheel, WheelView cityWheel, PopupWindow popup) {
        super();
        this.activity = activity;
        this.provinceWheel = provinceWheel;
        this.cityWheel = cityWheel;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // provinceWheel's index picks the province and cityWheel's index picks the city within it.
        // Both must be in range.
        activity.commAddressView
                .setText(new StringBuilder().append(
                        // 省份
                        ChinaRegions.provinces[provinceWheel.getCurrentItem()]
                // 城市
                ).append("-").append(
                        ChinaRegions.citiesByProvince[provinceWheel
                                .getCurrentItem()][cityWheel
                                .getCurrentItem()]

                ).toString());
        // The fields below read the wheels again after the popup closes, so they rely on the wheel
        // indexes not changing on dismissal.
        popup.dismiss();
        // Read back from the view, so the stored value matches the shown text, trimmed.
        activity.communicationArea = activity.commAddressView
                .getText().toString().trim();
        // Example: province index 2 with city index 0 sets the text to provinces[2] + "-" +
        // citiesByProvince[2][0], and the same two entries go to communicationProvince and
        // communicationCity.
        activity.communicationProvince = ChinaRegions.provinces[provinceWheel
                .getCurrentItem()];
        activity.communicationCity = ChinaRegions.citiesByProvince[provinceWheel
                .getCurrentItem()][cityWheel.getCurrentItem()];
    }

}
