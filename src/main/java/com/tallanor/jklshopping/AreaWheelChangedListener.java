package com.tallanor.jklshopping;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class AreaWheelChangedListener implements OnWheelScrollListener {
    final PersonalEditActivity activity;

    private final WheelView wheelView;

    private final String[][] areaData;

    private final WheelView districtWheel;

    AreaWheelChangedListener(PersonalEditActivity activity,
            WheelView wheelView, String[][] areaData,
            WheelView districtWheel) {
        super();
        this.activity = activity;
        this.wheelView = wheelView;
        this.areaData = areaData;
        this.districtWheel = districtWheel;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // Suppresses the per-step refills in the changed listener until the drag ends.
        activity.scrolling = true;

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The flag is cleared first so that later single-step changes refill again. The refill and
        // the name shown both use districtWheel's final index into provinces.
        activity.scrolling = false;
        activity.setupCityWheel(wheelView, areaData,
                districtWheel.getCurrentItem());
        activity.citySelected
                .setText(ChinaRegions.provinces[districtWheel
                        .getCurrentItem()]);

    }

}
