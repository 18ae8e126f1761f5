/*
 * Shows a row's progress bar while the image loader fetches a goods image, and hides it when
 * loading completes or fails. On completion it compares the URL stored in the ImageView's tag with
 * the loaded URL and blanks the image when they differ, so a recycled row does not keep a picture
 * meant for another item.
 */
package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// 图片加载监听，控制进度条的显示
 class ImageLoadListener extends SimpleImageLoadingListener {
		final GoodsListAdapter adapter;
		private final ProgressBar progressBar;

		ImageLoadListener(GoodsListAdapter adapter, ProgressBar progressBar) {
			this.adapter = adapter;
			this.progressBar = progressBar;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			progressBar.setVisibility(View.GONE);
			
			ImageView imageView = (ImageView) view;
			// An empty or null tag means no URL is expected, so the loaded image is left in place.
			String tag = (String) imageView.getTag();
			// 视图已被复用显示其他图片时清空
			if (!TextUtils.isEmpty(tag) && !tag.equals(imageUri)) {
				imageView.setImageDrawable(null);
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			// Every failure type, including those not listed, ends the same way, with the progress
			// bar hidden; no case differs.
			switch (failReason.getType()) {
			case IO_ERROR:
				progressBar.setVisibility(View.GONE);
				break;
			case DECODING_ERROR:
				progressBar.setVisibility(View.GONE);
				break;
			case NETWORK_DENIED:
				progressBar.setVisibility(View.GONE);
				break;
			case OUT_OF_MEMORY:
				progressBar.setVisibility(View.GONE);
				break;
			case UNKNOWN:
			default:
				progressBar.setVisibility(View.GONE);
				break;
			}
		}
	}
