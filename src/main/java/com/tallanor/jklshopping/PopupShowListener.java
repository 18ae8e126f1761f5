/*
 * On click, builds a new city popup through the activity and keeps it in cityPopup. It then shows
 * it at the top of recommendLayout, 200 dp down, converted to pixels for the device.
 */
package com.tallanor.jklshopping;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.tallanor.jklshopping.util.DisplayUtil;

class PopupShowListener implements OnClickListener {
	final RecommendSecondActivity activity;
	PopupShowListener(RecommendSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cityPopup = activity.createCityPopup(activity);
		activity.cityPopup.showAtLocation(activity.recommendLayout,Gravity.TOP,0,DisplayUtil.dpToPx(activity.getApplicationContext(),200));
	}
}
