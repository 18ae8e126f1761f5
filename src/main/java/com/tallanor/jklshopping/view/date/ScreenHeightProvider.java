package com.tallanor.jklshopping.view.date;

import android.content.Context;

/**
 * What a date picker needs of the screen it shows on: its height in pixels.
 */
public class ScreenHeightProvider {

	private final Context context;

	public ScreenHeightProvider(Context context) {
		this.context = context;
	}

	public int getScreenHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
