package com.tallanor.jklshopping;

import android.view.View;
import android.widget.PopupWindow;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.WheelView;

/**
 * Confirms the first area picker by writing "province-city" into the domicile address view and
 * storing the province and city separately.
 */
class AreaPickerConfirmListener implements View.OnClickListener {
    final PersonalEditActivity activity;

    private final WheelView cityWheel;

    private final WheelView districtWheel;

    private final PopupWindow popup;

    AreaPickerConfirmListener(PersonalEditActivity activity,
            WheelView cityWheel, WheelView districtWheel, PopupWindow popup) {
        super();
        this.activity = activity;
        this.cityWheel = cityWheel;
        this.districtWheel = districtWheel;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // cityWheel's index picks the province and districtWheel's index picks the city within
        // that province's row. Both must be in range, or the array access throws.
        activity.domicileAddressView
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
        // Read back from the view after setText, so the stored address matches the shown text,
        // trimmed.
        activity.domicileArea = activity.domicileAddressView
                .getText().toString().trim();
        activity.domicileProvince = ChinaRegions.provinces[cityWheel
                .getCurrentItem()];
        activity.domicileCity = ChinaRegions.citiesByProvince[cityWheel
                .getCurrentItem()][districtWheel.getCurrentItem()];
    }

}
