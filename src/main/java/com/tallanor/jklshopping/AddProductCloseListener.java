/*
 * Closes AddProductActivity when the view this listener is attached to is clicked.
 */
package com.tallanor.jklshopping;

import android.view.View;

class AddProductCloseListener implements View.OnClickListener{

	final AddProductActivity activity;

	AddProductCloseListener(final AddProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
