/*
 * Click listener that hands the confirm action to the activity's validateAndSubmit, which does the
 * checking and submission.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;

class RecommendConfirmListener implements OnClickListener {
	final RecommendSecondActivity activity;
	RecommendConfirmListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndSubmit();
	}
}
