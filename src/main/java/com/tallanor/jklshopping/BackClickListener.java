package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
	final RecommendSecondActivity activity;
	BackClickListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
