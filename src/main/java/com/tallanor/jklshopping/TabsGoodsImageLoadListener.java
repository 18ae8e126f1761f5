/*
 * Listener for one grid cell's image load with Universal Image Loader. It controls only that
 * cell's ProgressBar and the image shown in the cell.
 */
package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Toggles the cell's spinner and drops an image that arrives for a url the view no longer shows.
 */
class TabsGoodsImageLoadListener extends SimpleImageLoadingListener {
	final GoodsAdapter adapter;
	
	private final ProgressBar progressBar;

	TabsGoodsImageLoadListener(GoodsAdapter goodsAdapter, ProgressBar progressBar) {
		super();
		this.adapter = goodsAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Called with only a uri and view: shows the spinner.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Hidden before the tag check, so the spinner disappears even when the image is dropped.
		progressBar.setVisibility(View.GONE);
		// The cast requires the load target to be an ImageView.
		ImageView imageView = (ImageView) view;
		// The tag is the thumb url set in GoodsAdapter.getView. A null or empty tag keeps whatever
		// image was loaded.
		String tag = (String) imageView.getTag();
		// the view now shows another url, so drop the loaded image
		if (!TextUtils.isEmpty(tag) && !tag.equals(imageUri)) {
			// A recycled cell does not keep another item's picture. Example: tag "b.jpg" and
			// imageUri "a.jpg" clears the image; tag "a.jpg" keeps it.
			imageView.setImageDrawable(null);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Every failure reason reaches default, so any failure just hides the spinner.
		switch (failReason.getType()) {
		default:
			progressBar.setVisibility(View.GONE);
			break;
		}
	}

}
