/*
 * Click listener whose only action is to finish the RecommendResultActivity it was given, closing
 * that screen.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;

class ResultBackListener implements OnClickListener {
	final RecommendResultActivity activity;
	ResultBackListener(RecommendResultActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
