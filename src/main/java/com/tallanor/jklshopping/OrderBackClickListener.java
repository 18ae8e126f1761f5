/*
 * Closes the order activity when the view it is set on is clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

class OrderBackClickListener implements android.view.View.OnClickListener {
	final GoodsOrderActivity activity;

	OrderBackClickListener(GoodsOrderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
