package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.b.a.b.a.a_2;
import com.b.a.b.a.k;

/**
 * Toggles the cell's spinner and drops an image that arrives for a url the view no longer shows.
 */
class GoodsImageLoadListener2 extends k {
	final GoodsAdapter adapter;
	
	private final ProgressBar progressBar;

	GoodsImageLoadListener2(GoodsAdapter goodsAdapter, ProgressBar progressBar) {
		super();
		this.adapter = goodsAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void a(String imageUri, View view) {
		// Called with only a uri and view: shows the spinner.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
		ImageView imageView = (ImageView) view;
		// The tag is the thumb url set in GoodsAdapter.getView. A null or empty tag keeps whatever
		// image was loaded.
		String tag = (String) imageView.getTag();
		// the view now shows another url, so drop the loaded image
		if (!TextUtils.isEmpty(tag) && !tag.equals(imageUri)) {
			imageView.setImageDrawable(null);
		}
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
