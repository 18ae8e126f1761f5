package com.tallanor.jklshopping.view;

import android.view.View;

/** What AddAndSubView tells when its number goes down. */
public interface OnNumChangeListener {

	void onNumChanged(View view, int num);
}
