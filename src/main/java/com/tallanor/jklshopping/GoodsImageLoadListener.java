/*
 * Keeps a row's progress bar in step with a Universal Image Loader load: the bar is shown when
 * loading starts and hidden when it completes or fails.
 */
package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class GoodsImageLoadListener extends SimpleImageLoadingListener {

    final GoodsSearchAdapter adapter;

    private final ProgressBar progressBar;

    GoodsImageLoadListener(GoodsSearchAdapter adapter, ProgressBar progressBar) {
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
        // The ImageView's tag holds the URI the row currently wants. It is cast to String, so a
        // tag of any other type would throw here.
        String tag = (String) imageView.getTag();
        // the view was recycled for another image while this one loaded
        if (!TextUtils.isEmpty(tag) && !tag.equals(imageUri)) {
            // This stops a late result from showing another row's picture. With no tag, or a tag
            // matching this URI, the loaded bitmap is left in place.
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                      FailReason failReason) {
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
        // Every failure type ends the same way: the bar is hidden and no replacement image is set
        // here.
        progressBar.setVisibility(View.GONE);
    }

}
