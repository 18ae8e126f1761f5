/*
 * Handles the subtract button of a cart row by starting an UpdateQtyTask on the activity's thread
 * pool with that row's goods id and the adapter's puMbNo and mbNo.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.model.CartGoods;
import com.tallanor.jklshopping.view.OnSubtractListener;

class ItemNumChangeListener implements OnSubtractListener {

	final CartGoodsAdapter adapter;
	private final int position;

	ItemNumChangeListener(CartGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSubtract(View view, int num) {
		(new UpdateQtyTask(adapter.activity,
				((CartGoods) adapter.goods.get(position)).getGoodsId(),
				adapter.puMbNo, adapter.mbNo)).executeOnExecutor(
				adapter.activity.threadPool, new Void[0]);
	}
}
