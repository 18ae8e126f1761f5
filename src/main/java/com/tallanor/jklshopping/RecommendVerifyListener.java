package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;

class RecommendVerifyListener implements OnClickListener {
	final RecommendSecondActivity activity;
	RecommendVerifyListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		new GetServiceListTask(activity).execute(new Void[0]);
	}
}
