/*
 * Keeps the terms screen's agree box exclusive with noOkCb and copies its state into termsRead.
 */
package com.tallanor.jklshopping;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * "Agree" checked: "disagree" is unchecked; termsRead follows this box.
 */
class AgreementCheckListener implements OnCheckedChangeListener {
	final RecommendTermsActivity activity;
	AgreementCheckListener(RecommendTermsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.noOkCb.setChecked(false);
		}
		// Unchecking agree clears termsRead but leaves noOkCb as it is.
		activity.termsRead = isChecked;
	}
}
