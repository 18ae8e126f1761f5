/*
 * Runnable that scrolls the hide-content screen's scroll view to its top; fullScroll with FOCUS_UP
 * also moves focus to the topmost focusable view there.
 */
package com.tallanor.jklshopping;

import android.widget.ScrollView;

class HideContentScrollToTop implements Runnable {

    final HideContentActivity activity;

    HideContentScrollToTop(HideContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

}
