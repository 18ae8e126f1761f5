package com.tallanor.jklshopping;

import android.view.View;

/**
 * Its onClick does nothing; it exists only to be set on rows.
 */
class EmptyClickListener implements View.OnClickListener {

	final CartGoodsAdapter adapter;

	EmptyClickListener(CartGoodsAdapter cartgoodsadapter) {
		adapter = cartgoodsadapter;
	}

	@Override
	public void onClick(View view) {
	}
}
