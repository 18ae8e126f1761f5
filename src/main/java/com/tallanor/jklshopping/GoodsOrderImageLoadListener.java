/*
 * Ties a row's progress bar to one image request: the bar is shown when loading starts and hidden
 * when it completes or fails. On completion the listener compares the ImageView's tag, which
 * GoodsOrderAdapter sets to the row's current thumbnail URL, with the loaded URI to detect views
 * that were recycled for another row.
 */
package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class GoodsOrderImageLoadListener extends SimpleImageLoadingListener {
    private final ProgressBar progressBar;
    final GoodsOrderAdapter adapter;

    GoodsOrderImageLoadListener(GoodsOrderAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        ImageView imageView = (ImageView) view;
        // A tag equal to the URI means the view still belongs to this request and keeps the image.
        // A different non-empty tag means the row was rebound, so the image is cleared. A null or
        // empty tag leaves the view as it is.
        String resultTag = (String) imageView.getTag();
        if (resultTag != null && resultTag
                .equals(imageUri)) {
        } else if (!TextUtils.isEmpty(resultTag)) {
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        switch (failReason.getType()) {
            case IO_ERROR:
                break;
            case DECODING_ERROR:
                break;
            case NETWORK_DENIED:
                break;
            case OUT_OF_MEMORY:
                break;
            case UNKNOWN:
                break;
        }
        // The spinner is hidden after a failure so it does not stay over the row.
        progressBar.setVisibility(View.GONE);
    }
}
