/*
 * Attached to each goods row by GoodsListAdapter; its onClick takes no action on a tap.
 */
package com.tallanor.jklshopping;

import android.view.View;

class GoodsItemClickListener implements View.OnClickListener{
	final GoodsListAdapter adapter;

	GoodsItemClickListener(GoodsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
	
}
