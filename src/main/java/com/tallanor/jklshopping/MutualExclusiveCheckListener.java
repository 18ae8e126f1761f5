/*
 * Check listener on the terms screen's disagree box that keeps RecommendTermsActivity's agree box
 * and termsRead flag in step with it. Unchecking the box leaves both untouched. termsRead is the
 * flag that OpenSecondActivityListener tests before it opens the sign-up form.
 */
package com.tallanor.jklshopping;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * "Disagree" checked: "agree" is unchecked and the terms no longer count as agreed.
 */
class MutualExclusiveCheckListener implements OnCheckedChangeListener {
	final RecommendTermsActivity activity;
	MutualExclusiveCheckListener(RecommendTermsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.okCb.setChecked(false);
			activity.termsRead = false;
		}
	}
}
