package com.tallanor.jklshopping.view;

import android.content.Context;
import android.widget.ListView;

/**
 * The list shown in a CustomSpinner's drop-down.
 */
class PopupListView extends ListView {

    final CustomSpinner spinner;

    PopupListView(CustomSpinner spinner, Context context) {
        super(context);
        this.spinner = spinner;
    }
}
