package com.tallanor.jklshopping.view;

import android.content.Context;
import android.widget.ListView;

/**
 * The list shown in a CustomSinnper's drop-down.
 */
class PopupListView extends ListView {

    final CustomSinnper spinner;

    PopupListView(CustomSinnper spinner, Context context) {
        super(context);
        this.spinner = spinner;
    }
}
