/*
 * Click handler that LogisticsListAdapter attaches to every row; it keeps a reference to that
 * adapter.
 */
package com.tallanor.jklshopping;

import android.view.View;

class LogisticsItemClickListener implements View.OnClickListener {

    final LogisticsListAdapter adapter;

    LogisticsItemClickListener(LogisticsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
