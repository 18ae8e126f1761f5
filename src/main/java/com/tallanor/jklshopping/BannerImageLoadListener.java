package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.b.a.b.a.a_2;
import com.b.a.b.a.k;

/**
 * Only toggles the banner spinner. Each page view is new, so no stale-url check is done.
 */
class BannerImageLoadListener extends k {
	final BannerPagerAdapter adapter;
	private final ProgressBar progressBar;

	BannerImageLoadListener(BannerPagerAdapter bannerPagerAdapter,
			ProgressBar progressBar) {
		super();
		this.adapter = bannerPagerAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void a(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Hides the spinner once a bitmap has arrived.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view, a_2 failReason) {
		// Every failure reason reaches default, so any failure just hides the spinner.
		switch (failReason.a()) {
		default:
			progressBar.setVisibility(View.GONE);
			break;
		}
	}

}
