package com.tallanor.jklshopping;

import android.view.View;
import android.widget.PopupWindow;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.WheelView;

/**
 * Works like AreaPickerConfirmListener, but fills commAddressView, communicationArea,
 * communicationProvince and communicationCity instead.
 */
class SecondAreaPickerConfirmListener implements View.OnClickListener {
    final PersonalEditActivity activity;

    private final WheelView cityWheel;

    private final WheelView districtWheel;

    private final PopupWindow popup;

    SecondAreaPickerConfirmListener(PersonalEditActivity activity,
            WheelView cityWheel, WheelView districtWheel, PopupWindow popup) {
        super();
        this.activity = activity;
        this.cityWheel = cityWheel;
        this.districtWheel = districtWheel;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // cityWheel's index picks the province and districtWheel's index picks the city within it.
        // Both must be in range.
        activity.commAddressView
                .setText(new StringBuilder().append(
                        // 省份
                        ChinaRegions.provinces[cityWheel.getCurrentItem()]
                // 城市
                ).append("-").append(
                        ChinaRegions.citiesByProvince[cityWheel
                                .getCurrentItem()][districtWheel
                                .getCurrentItem()]

                ).toString());
        popup.dismiss();
        // Read back from the view, so the stored value matches the shown text, trimmed.
        activity.communicationArea = activity.commAddressView
                .getText().toString().trim();
        activity.communicationProvince = ChinaRegions.provinces[cityWheel
                .getCurrentItem()];
        activity.communicationCity = ChinaRegions.citiesByProvince[cityWheel
                .getCurrentItem()][districtWheel.getCurrentItem()];
    }

}
