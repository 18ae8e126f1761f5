package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.b.a.b.a.a_2;
import com.b.a.b.a.k;

/**
 * Holds the progress bar of the row it was created for. Each bind creates a new listener.
 */
class GoodsOrderImageLoadListener extends k {
    private final ProgressBar progressBar;
    final GoodsOrderAdapter adapter;

    GoodsOrderImageLoadListener(GoodsOrderAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void a(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        ImageView imageView = (ImageView) view;
        // The tag holds the URL the row wants now. If it differs and is not empty, the view was
        // rebound, so it is cleared. A null tag leaves the view as it is.
        String resultTag = (String) imageView.getTag();
        if (resultTag != null && resultTag
                .equals(imageUri)) {
        } else if (!TextUtils.isEmpty(resultTag)) {
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public void a(String imageUri, View view, a_2 failReason) {
        switch (failReason.a()) {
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
        progressBar.setVisibility(View.GONE);
    }
}
