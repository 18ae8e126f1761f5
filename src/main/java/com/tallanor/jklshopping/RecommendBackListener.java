/*
 * Back button of RecommendSecondActivity. It finishes the screen without checking the form.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;

class RecommendBackListener implements OnClickListener {
	final RecommendSecondActivity activity;
	RecommendBackListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
