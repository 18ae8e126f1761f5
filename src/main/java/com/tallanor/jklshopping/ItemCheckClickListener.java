/*
 * Toggles the selection flag of one goods row in the group's map in activity.optionMaps, keyed by
 * goods id. The flag must already exist, and CartGoodsAdapter registers it when it binds the row.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.model.CartGoods;

import java.util.Map;

class ItemCheckClickListener implements View.OnClickListener {

	final CartGoodsAdapter adapter;
	private final int position;

	ItemCheckClickListener(CartGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		((Map) adapter.activity.optionMaps.get(adapter.mbNo)).put(
				((CartGoods) adapter.goods.get(position)).getGoodsId(),
				Boolean
						.valueOf(!((Boolean) ((Map) adapter.activity.optionMaps
								.get(adapter.mbNo))
								.get(((CartGoods) adapter.goods.get(position))
										.getGoodsId())).booleanValue()));
	}
}
