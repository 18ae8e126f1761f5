/*
 * Shows a banner page's progress bar while its image loads and hides it once loading completes or
 * fails.
 */
package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BannerImageLoadListener extends SimpleImageLoadingListener {
	final BannerPagerAdapter adapter;
	private final ProgressBar progressBar;

	BannerImageLoadListener(BannerPagerAdapter bannerPagerAdapter,
			ProgressBar progressBar) {
		super();
		this.adapter = bannerPagerAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Every failure type falls through to default, so the bar is hidden whatever the reason.
		switch (failReason.getType()) {
		default:
			progressBar.setVisibility(View.GONE);
			break;
		}
	}

}
