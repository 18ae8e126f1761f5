package com.tallanor.jklshopping;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class SecondAreaWheelScrollListener implements OnWheelChangedListener {
    final PersonalEditActivity activity;

    private final WheelView wheelView;

    private final String[][] areaData;

    SecondAreaWheelScrollListener(PersonalEditActivity activity,
            WheelView wheelView, String[][] areaData) {
        super();
        this.activity = activity;
        this.wheelView = wheelView;
        this.areaData = areaData;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue,
            int newValue) {
        // While a drag is in progress the refill is skipped. The scroll listener refills once,
        // when the drag finishes.
        if (!activity.scrolling) {
            activity.setupCityWheel(wheelView, areaData,
                    newValue);
        }

    }
}
