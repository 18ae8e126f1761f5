/*
 * Caches one message row's title, time and checkbox views so that getView can skip repeated
 * lookups.
 */
package com.tallanor.jklshopping;

import android.widget.CheckBox;
import android.widget.TextView;

class MessageViewHolder {
    TextView titleView;
    TextView timeView;
    CheckBox checkBox;
    final MessgeListActivity activity;

    MessageViewHolder(MessgeListActivity activity) {
        this.activity = activity;
    }
}
