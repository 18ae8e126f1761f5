/*
 * Shows a progress bar while an image for GoodsDetailActivity loads and hides it when loading
 * completes or fails.
 */
package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class DetailImageListener extends SimpleImageLoadingListener {
	final GoodsDetailActivity activity;
	private final ProgressBar progressBar;

	DetailImageListener(GoodsDetailActivity activity,
			ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	public void onLoadingStarted(String uri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
	}

	public void onLoadingFailed(String uri, View view, FailReason failReason) {
		// All failure types end in the same step, so a failed load never leaves the progress bar
		// spinning.
		switch (failReason.getType()) {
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
