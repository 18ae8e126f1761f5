/*
 * Click handler that finishes the KuaiPayActivity it was built with, closing that screen.
 */
package com.tallanor.jklshopping;

import android.view.View;

class KuaiPayCloseListener implements View.OnClickListener {
	final KuaiPayActivity activity;

	KuaiPayCloseListener(KuaiPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
