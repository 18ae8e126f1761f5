/*
 * Holds the MbStateQueryActivity it was built with and finishes it when the attached view is
 * clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Closes the member state screen.
 */
class MbStateBackListener implements View.OnClickListener {

	final MbStateQueryActivity activity;

	MbStateBackListener(MbStateQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
