/*
 * Shows the progress bar over a cart product thumbnail while the image loader fetches it, and
 * hides it when loading completes or fails.
 */
package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProductImageLoadListener extends SimpleImageLoadingListener {

	final CartGoodsAdapter adapter;
	private final ProgressBar loadingBar;

	ProductImageLoadListener(final CartGoodsAdapter adapter,
			final ProgressBar loadingBar) {
		this.adapter = adapter;
		this.loadingBar = loadingBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		this.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		this.loadingBar.setVisibility(View.GONE);
		ImageView imageView = (ImageView) view;
		// The bitmap is kept when the tag is empty or equals the loaded URI; only a different,
		// non-empty tag clears the image.
		String tag = (String) imageView.getTag();
		// the view was recycled for another image meanwhile
		if (!TextUtils.isEmpty(tag) && !tag.equals(imageUri)) {
			imageView.setImageDrawable(null);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Every failure reason falls into the default case, so the bar is hidden whatever the
		// cause.
		switch (failReason.getType()) {
		default:
			this.loadingBar.setVisibility(View.GONE);
			break;
		}
	}

}
