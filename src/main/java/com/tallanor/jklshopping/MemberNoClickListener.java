/*
 * Check-button handler for AddGoodsForOtherActivity: a blank member number gets a toast; any other
 * is stored trimmed in snText and then verified by MemberNumberVerifyTask.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

/**
 * Check on AddGoodsForOtherActivity: takes the typed member number and verifies it.
 */
class MemberNoClickListener implements View.OnClickListener {

	final AddGoodsForOtherActivity activity;

	MemberNoClickListener(final AddGoodsForOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The trimmed test makes text of only spaces, such as "  ", count as empty.
		if (TextUtils.isEmpty(this.activity.snEditText.getText().toString()) || TextUtils.isEmpty(this.activity.snEditText.getText().toString().trim())) {
			// Cleared so snText never keeps an earlier number after a blank entry.
			this.activity.snText = "";
			this.activity.showToast("会员编号不能为空！");
			return;
		}
		this.activity.snText = this.activity.snEditText.getText().toString().trim();
		new MemberNumberVerifyTask(this.activity).execute(new Void[0]);
	}

}
