/*
 * Handles a favorite tap like AddFavoriteClickListener, showing the collected, disabled state
 * before starting AddCollectionTask, but it leaves its click listener attached.
 */
package com.tallanor.jklshopping;

import android.view.View;

class AddFavoriteSimpleClickListener implements
		android.view.View.OnClickListener {
	final GoodsDetailActivity activity;

	AddFavoriteSimpleClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordButton.setBackgroundResource(R.drawable.toolbar_fav_icon_res);
		activity.recordButton.setEnabled(false);
		activity.recordText
				.setText("\u5DF2\u6536\u85CF");
		(new AddCollectionTask(activity)).execute(new Void[0]);
	}

}
