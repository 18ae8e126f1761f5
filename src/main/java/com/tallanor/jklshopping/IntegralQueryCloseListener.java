/*
 * Closes the integral query screen by finishing its activity when the attached view is clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

class IntegralQueryCloseListener implements View.OnClickListener {
	final MbIntegralQueryActivity activity;

	IntegralQueryCloseListener(MbIntegralQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
