/*
 * Handles a favorite tap by switching the button to its collected, disabled look before starting
 * AddCollectionTask. Removing the listener stops a second tap from starting another request.
 */
package com.tallanor.jklshopping;

import android.view.View;

class AddFavoriteClickListener implements android.view.View.OnClickListener {
	final GoodsDetailActivity activity;

	AddFavoriteClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordButton.setBackgroundResource(R.drawable.toolbar_fav_icon_res);
		activity.recordButton.setEnabled(false);
		activity.recordText
				.setText("\u5DF2\u6536\u85CF");
		activity.recordButton.setOnClickListener(null);
		(new AddCollectionTask(activity)).execute(new Void[0]);
	}

}
