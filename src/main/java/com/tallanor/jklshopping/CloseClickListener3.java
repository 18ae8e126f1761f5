package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener3 implements OnClickListener {
	final RecommendTermsActivity activity;
	CloseClickListener3(RecommendTermsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
