/*
 * Back button for the redeem-for-other screen; a click finishes the activity and nothing more.
 */
package com.tallanor.jklshopping;

import android.view.View;

class AddRedeemBackListener implements View.OnClickListener {

	final AddRedeemForOtherActivity activity;

	AddRedeemBackListener(final AddRedeemForOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
