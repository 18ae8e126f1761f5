/*
 * Starts referrer verification when the search button is clicked, provided the referral field
 * holds non-blank text.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

class ReferrerSearchClickListener implements OnClickListener {
	final RecommendSecondActivity activity;
	ReferrerSearchClickListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.referralEt.getText().toString())&&
				!TextUtils.isEmpty(activity.referralEt.getText().toString().trim())){
			activity.referralCode=activity.referralEt.getText().toString().trim();
			// Cleared first, so an earlier success does not count while the new code is being
			// checked.
			activity.referralVerified=false;
			// The empty Void array becomes the task's params, which lets doInBackground cast them
			// to Void[].
			new ReferrerVerifyTask(activity).execute(new Void[0]);
		}else{
			activity.referralCode="";
			activity.showToast("推荐人编号不能为空！");
		}
	}
}
