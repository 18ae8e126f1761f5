/*
 * Answers a favorite tap with an alert dialog instead of a request. The dialog's confirm callback,
 * FavoriteLoginListener, decides what happens next.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.view.AlertDialogHelper;

class FavoriteLoginClickListener implements android.view.View.OnClickListener {
	final GoodsDetailActivity activity;

	FavoriteLoginClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		AlertDialogHelper.show(
				activity,
				"\u6536\u85CF\u4EA7\u54C1\u9700\u8981\u5148\u767B\u5F55\uFF01",
				new FavoriteLoginListener(this), "\u767B\u5F55");
	}

}
