/*
 * Close button of RecommendTermsActivity. It only finishes the screen.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;

class RecommendTermsCloseListener implements OnClickListener {
	final RecommendTermsActivity activity;
	RecommendTermsCloseListener(RecommendTermsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
