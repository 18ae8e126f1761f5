package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Shows one row's progress bar while its image loads, and hides it when the load ends either way.
 */
class CategoryImageListener extends com.b.a.b.a.k {
	final GoodsCategoryAdapter adapter;
	private final ProgressBar progressBar;

	CategoryImageListener(GoodsCategoryAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	public void a(String uri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void a(String uri, View view, Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
		ImageView tempImage = (ImageView) view;
		// The adapter tags the row with the URL it last bound. An empty tag leaves nothing to
		// compare, so the image stays.
		String url = (String) tempImage.getTag();
		if (TextUtils.isEmpty(url))
			return;
		// the view was reused for another image meanwhile
		if (!url.equals(uri)) {
			tempImage.setImageDrawable(null);
			return;
		}
	}

	public void a(String uri, View view, com.b.a.b.a.a_2 failReason) {
		// Every failure reason is handled the same way: the bar is hidden and the view is left as
		// it is.
		switch (failReason.a()) {
		case IO_ERROR:
		case DECODING_ERROR:
		case NETWORK_DENIED:
		case OUT_OF_MEMORY:
		case UNKNOWN:
		default:
			progressBar.setVisibility(View.GONE);
			return;
		}
	}

}
