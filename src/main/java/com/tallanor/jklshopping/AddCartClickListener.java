/*
 * Handles the add-to-cart tap on the goods detail screen. A logged-in user starts an AddGoodsTask
 * on the application's shared executor; anyone else gets a login prompt whose confirm action is
 * AddCartLoginListener.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.AlertDialogHelper;

class AddCartClickListener implements android.view.View.OnClickListener {
	final GoodsDetailActivity activity;

	AddCartClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The goods id is read at click time, so goodsDetail must already be loaded. Logged-out users
	 * get the same prompt as the verify button.
	 */
	public void onClick(View v) {
		// loggedIn is read from the application singleton at each tap, so a login made elsewhere
		// takes effect without rebuilding this listener.
		if (MyApplication.getInstance().loggedIn)
			(new AddGoodsTask(activity, activity.goodsDetail.getGoodsId()))
					.executeOnExecutor(MyApplication.getInstance().executor, new Void[0]);
		else
			AlertDialogHelper.show(activity,
					"\u4F1A\u5458\uFF08\u7ECF\u9500\u5546/\u5609\u53CB\uFF09\u8BF7\u76F4\u63A5\u767B\u9646\u3002\u975E\u4F1A\u5458\u8BF7\u81F44000000000\u54A8\u8BE2\u8BE6\u60C5\u3002",
					new AddCartLoginListener(this), "\u767B\u5F55");
	}

}
