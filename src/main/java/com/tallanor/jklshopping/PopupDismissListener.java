/*
 * Click listener that closes the popup window it was built with; nothing else in the activity
 * changes.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class PopupDismissListener implements OnClickListener {
	final RecommendSecondActivity activity;
	private final PopupWindow popup;
	PopupDismissListener(RecommendSecondActivity activity,PopupWindow popup) {
		this.activity=activity;
		this.popup=popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
