/*
 * A TextWatcher for the category search box. Only afterTextChanged does any work; the other two
 * callbacks are empty.
 */
package com.tallanor.jklshopping;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the category screen's search box while it holds text.
 */
class SearchTextWatcher implements TextWatcher {
	final GoodsCategoryActivity activity;
	SearchTextWatcher(GoodsCategoryActivity _activity) {
		this.activity = _activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Any length above zero, whitespace included, shows cleanButton. GONE, unlike INVISIBLE,
		// also frees its space in the layout.
		this.activity.cleanButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
