/*
 * Touch version of TabsCartClickListener. It makes the same login check and runs the same
 * HomeAddGoodsTask on the shared executor, but it fires on ACTION_UP and uses
 * TabsTouchLoginRedirectCallback for the dialog.
 */
package com.tallanor.jklshopping;

import android.view.MotionEvent;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.AlertDialogHelper;

/**
 * Touch-based cart handler used for position 0. It adds the goods when logged in and otherwise
 * prompts for login.
 */
class TabsCartTouchListener implements View.OnTouchListener {
	/**
	 * The activity and its currentList are reached through this adapter.
	 */
	final GoodsAdapter adapter;

	private final int position;

	TabsCartTouchListener(GoodsAdapter goodsAdapter, int position) {
		this.adapter = goodsAdapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP acts, so a single press adds the goods once rather than on every down or
		// move event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (MyApplication.getInstance().loggedIn) {
				// currentList is read at touch time, so position must still be valid. Each
				// ACTION_UP starts a new task, so repeated taps send repeated add requests.
				new HomeAddGoodsTask(this.adapter.activity, adapter.activity.currentList.get(position)
						.getGoodsId())
						.executeOnExecutor(MyApplication.getInstance().executor);
			} else {
				AlertDialogHelper.show(adapter.activity,
						"会员（经销商/嘉友）请直接登陆。非会员请致电4000000000咨询详情。",
						new TabsTouchLoginRedirectCallback(this), "登录");
			}
		}
		// Returning true for every event keeps the gesture coming through to ACTION_UP. It also
		// means no click is delivered to this view.
		return true;
	}
}
