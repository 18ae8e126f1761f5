/*
 * Starts a new service-list load for RecommendSecondActivity on every click, so each tap fetches
 * the companies again.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;

class CompanySpinnerClickListener implements OnClickListener {
	final RecommendSecondActivity activity;
	CompanySpinnerClickListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		new GetServiceListTask(activity).execute(new Void[0]);
	}
}
