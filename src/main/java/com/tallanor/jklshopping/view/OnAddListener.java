package com.tallanor.jklshopping.view;

import android.view.View;

/** What AddAndSubView tells when its number goes up. */
public interface OnAddListener {

	void onAdd(View view, int num);
}
