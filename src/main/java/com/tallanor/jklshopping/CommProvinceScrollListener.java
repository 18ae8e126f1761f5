/*
 * Pairs with CommProvinceChangedListener on the communication picker's province wheel. A drag sets
 * activity.scrolling, which silences the per-step refills, and the end of the drag refills the
 * city wheel once for the final province.
 */
package com.tallanor.jklshopping;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class CommProvinceScrollListener implements OnWheelScrollListener {
    final PersonalEditActivity activity;

    private final WheelView cityWheel;

    private final String[][] areaData;

    /**
     * Read when scrolling ends, in place of the wheel argument.
     */
    private final WheelView provinceWheel;

    CommProvinceScrollListener(PersonalEditActivity activity,
            WheelView cityWheel, String[][] areaData,
            WheelView provinceWheel) {
        super();
        this.activity = activity;
        this.cityWheel = cityWheel;
        this.areaData = areaData;
        this.provinceWheel = provinceWheel;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // Suppresses the per-step refills in the changed listener until the drag ends.
        activity.scrolling = true;

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The flag is cleared first so that later single-step changes refill again. The refill and
        // the name shown both use provinceWheel's final index into provinces.
        activity.scrolling = false;
        activity.setupCityWheel(cityWheel, areaData,
                provinceWheel.getCurrentItem());
        // citySelected gets the province name, not a city: index 3 shows provinces[3].
        activity.citySelected
                .setText(ChinaRegions.provinces[provinceWheel
                        .getCurrentItem()]);

    }

}
