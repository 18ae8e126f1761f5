/*
 * Close button for the integral-for-other screen: a click only finishes the activity.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Finishing stores nothing in the MyApplication cart maps.
 */
class AddIntegralCloseListener implements View.OnClickListener {

	final AddIntegralForOtherActivity activity;

	AddIntegralCloseListener(final AddIntegralForOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
