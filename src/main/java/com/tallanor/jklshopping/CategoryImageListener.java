/*
 * Ties a row's progress bar to one image load: the bar is shown when loading starts and hidden
 * when loading completes or fails. On completion the listener compares the URL tagged on the
 * ImageView with the loaded URI and clears the image when they differ.
 */
package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CategoryImageListener extends SimpleImageLoadingListener {
	final GoodsCategoryAdapter adapter;
	private final ProgressBar progressBar;

	CategoryImageListener(GoodsCategoryAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	public void onLoadingStarted(String uri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
		// GoodsCategoryAdapter tags each ImageView with the URL it last requested, so the tag
		// names the image the row wants now.
		ImageView tempImage = (ImageView) view;
		String url = (String) tempImage.getTag();
		if (TextUtils.isEmpty(url))
			return;
		// the view was reused for another image meanwhile
		if (!url.equals(uri)) {
			tempImage.setImageDrawable(null);
			return;
		}
	}

	public void onLoadingFailed(String uri, View view, FailReason failReason) {
		// Every failure type, including unlisted ones reaching default, only hides the progress
		// bar.
		switch (failReason.getType()) {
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
