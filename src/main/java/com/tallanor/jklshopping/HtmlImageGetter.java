/*
 * Html.ImageGetter that loads each img source from the app's assets as a Drawable at its own pixel
 * size.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Images of a screen's HTML text: the source names a file in the assets; a missing one shows
 * nothing.
 */
class HtmlImageGetter implements Html.ImageGetter {
	final Context activity;

	HtmlImageGetter(Context activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		try {
			drawable = Drawable.createFromStream(activity.getAssets().open(source), source);
			// Bounds must be set for the span to take space; the intrinsic size means no scaling.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}
}
