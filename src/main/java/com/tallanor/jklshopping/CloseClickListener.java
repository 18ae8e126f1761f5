package com.tallanor.jklshopping;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final HideContentActivity activity;

    CloseClickListener(HideContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
