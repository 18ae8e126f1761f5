/*
 * A click listener with an empty handler; CartGoodsAdapter attaches one to every row view.
 */
package com.tallanor.jklshopping;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final CartGoodsAdapter adapter;

	EmptyClickListener(CartGoodsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
