/*
 * Row click handler for MyOrderActivity's order list. It keeps at most one OrderDetailTask in
 * activity.detailTask and cancels a running one before it starts the next, so after quick repeated
 * taps only the latest task can reach onPostExecute.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.model.OrderSummary;

/**
 * A tap on an order row fetches that order's detail. Header and footer rows of the list carry no
 * order and are ignored.
 */
class MyOrderItemClickListener implements AdapterView.OnItemClickListener {

    final MyOrderActivity activity;

    MyOrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof OrderSummary) {
            // A task that has already finished also passes this test; cancelling it then has no
            // effect.
            if (activity.detailTask != null && !activity.detailTask.isCancelled()) {
                activity.detailTask.cancel(true);
            }
            // Each tap builds a new task, because an AsyncTask can be executed only once.
            activity.detailTask = new OrderDetailTask(activity, (OrderSummary) item);
            activity.detailTask.execute();
        }
    }
}
