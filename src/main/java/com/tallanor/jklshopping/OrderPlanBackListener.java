/*
 * Back handler for OrderPlanActivity; finish removes the page and returns to the screen that
 * opened it.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Closes the order plan page.
 */
class OrderPlanBackListener implements View.OnClickListener {

	final OrderPlanActivity activity;

	OrderPlanBackListener(OrderPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
