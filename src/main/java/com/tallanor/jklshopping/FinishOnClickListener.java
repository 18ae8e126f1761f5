/*
 * Closes the goods detail activity when the view it is attached to is clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

class FinishOnClickListener implements android.view.View.OnClickListener {
	final GoodsDetailActivity activity;

	FinishOnClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
