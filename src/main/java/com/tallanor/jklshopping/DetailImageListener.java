package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows the given progress bar while an image loads, and hides it on success or on any failure
 * reason.
 */
class DetailImageListener extends com.b.a.b.a.k {
	final GoodsDetailActivity activity;
	private final ProgressBar progressBar;

	DetailImageListener(GoodsDetailActivity goodsdetailactivity,
			ProgressBar progressbar) {
		activity = goodsdetailactivity;
		progressBar = progressbar;
	}

	public void a(String uri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void a(String uri, View view, Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
	}

	public void a(String uri, View view, com.b.a.b.a.a_2 failReason) {
		switch (failReason.a()) {
		case IO_ERROR:
		case DECODING_ERROR:
		case NETWORK_DENIED:
		case OUT_OF_MEMORY:
		case UNKNOWN:
		default:
			progressBar.setVisibility(View.GONE);
			break;
		}
	}
}
