/*
 * Next-button handler on RecommendTermsActivity that reads the termsRead flag kept by the check
 * listeners. When the flag is set, it starts RecommendSecondActivity and finishes the terms
 * screen, so back does not return to it. Otherwise it shows a short toast centred on the screen.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Next on the terms screen: the sign-up form opens only once the terms are agreed.
 */
class OpenSecondActivityListener implements OnClickListener {
	final RecommendTermsActivity activity;
	OpenSecondActivityListener(RecommendTermsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.termsRead) {
			activity.startActivity(new Intent(activity, RecommendSecondActivity.class));
			activity.finish();
		} else {
			Toast toast = Toast.makeText(activity.getApplicationContext(), "请先同意推荐条款！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
