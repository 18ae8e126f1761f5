package com.tallanor.jklshopping.view.date;

import android.content.Context;

/**
 * What a date picker needs of the screen it shows on: its height in pixels.
 */
public class DateProvider {

	private final Context context;

	public DateProvider(Context context) {
		this.context = context;
	}

	public int getData() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
