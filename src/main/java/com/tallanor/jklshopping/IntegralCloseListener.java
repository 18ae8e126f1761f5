package com.tallanor.jklshopping;

import android.view.View;

/**
 * Finishing stores nothing in the MyApplication cart maps.
 */
class IntegralCloseListener implements View.OnClickListener {

	final AddIntegralForOtherActivity activity;

	IntegralCloseListener(final AddIntegralForOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
