/*
 * Click handler that closes the dealer integral query screen by finishing the activity passed to
 * its constructor.
 */
package com.tallanor.jklshopping;

import android.view.View;

class DealerIntegralCloseListener implements View.OnClickListener {

	final DealerIntegralQueryActivity activity;
	
	DealerIntegralCloseListener(DealerIntegralQueryActivity activity) {
		this.activity = activity;
	}

	/**
	 * 退出
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
