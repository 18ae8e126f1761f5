package com.tallanor.jklshopping;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {

    final HideContentActivity activity;

    ScrollToTopRunnable(HideContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

}
