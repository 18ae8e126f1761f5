/*
 * Reads OrderDetailActivity's scrollView when run rather than when built, so it can be created
 * before the view exists and posted for later.
 */
package com.tallanor.jklshopping;

import android.widget.ScrollView;

/**
 * Runnable that scrolls the order detail scroll view back to its top.
 */
class OrderDetailScrollToTop implements Runnable {

    final OrderDetailActivity activity;


    OrderDetailScrollToTop(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
