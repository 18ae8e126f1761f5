/*
 * Click counterpart of TabsCartTouchListener for grid cells. It runs HomeAddGoodsTask on the
 * application's executor, and its login dialog's confirm goes through TabsLoginRedirectCallback.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.AlertDialogHelper;

/**
 * Cart button handler. When logged in it adds the goods at position. Otherwise it shows the login
 * prompt.
 */
class TabsCartClickListener implements View.OnClickListener {
	final GoodsAdapter adapter;

	/**
	 * Fixed when the cell is bound and not updated if currentList changes later.
	 */
	private final int position;

	TabsCartClickListener(GoodsAdapter goodsAdapter, int position) {
		this.adapter = goodsAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.getInstance().loggedIn) {
			// The goods id is read at click time, so currentList must still hold this position.
			new HomeAddGoodsTask(this.adapter.activity, adapter.activity.currentList.get(position)
					.getGoodsId())
					.executeOnExecutor(MyApplication.getInstance().executor);
		} else {
			AlertDialogHelper
					.show(adapter.activity,
							"会员（经销商/嘉友）请直接登陆。非会员请致电4000000000咨询详情。",
							new TabsLoginRedirectCallback(this), "登录");
		}
	}
}
