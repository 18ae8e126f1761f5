/*
 * Refills the domicile city wheel from areaData whenever the province wheel changes outside a
 * drag, so the city list follows the province shown.
 */
package com.tallanor.jklshopping;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DomicileProvinceChangedListener implements OnWheelChangedListener {
    final PersonalEditActivity activity;

    private final WheelView cityWheel;

    /**
     * Rows are indexed by province wheel position, so newValue selects the row handed to
     * setupCityWheel.
     */
    private final String[][] areaData;

    DomicileProvinceChangedListener(PersonalEditActivity activity,
            WheelView cityWheel, String[][] areaData) {
        super();
        this.activity = activity;
        this.cityWheel = cityWheel;
        this.areaData = areaData;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue,
            int newValue) {
        // While a drag is in progress the refill is skipped. The scroll listener refills once,
        // when the drag finishes.
        if (!activity.scrolling) {
            activity.setupCityWheel(cityWheel, areaData,
                    newValue);
        }

    }
}
