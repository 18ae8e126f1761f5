/*
 * A holder for one settings row. Whoever binds the row fills in icon and title; the constructor
 * only records the activity.
 */
package com.tallanor.jklshopping;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a settings row's icon and title so recycled rows skip findViewById.
 */
class SettingViewHolder {
    final SettingActivity activity;
    ImageView icon;
    TextView title;

    SettingViewHolder(SettingActivity activity) {
        this.activity = activity;
    }
}
