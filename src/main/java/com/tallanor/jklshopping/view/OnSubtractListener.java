package com.tallanor.jklshopping.view;

import android.view.View;

/** What AddAndSubView tells when its number goes down. */
public interface OnSubtractListener {

	void onSubtract(View view, int num);
}
