package com.tallanor.jklshopping;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a settings row's icon and title so recycled rows skip findViewById.
 */
class ViewHolder2 {
    final SettingActivity activity;
    ImageView icon;
    TextView title;

    ViewHolder2(SettingActivity activity) {
        this.activity = activity;
    }
}
