/*
 * Image-loading callbacks for one goods grid cell: they show the cell's progress bar while its
 * image loads and hide it once loading ends, whether it succeeded or failed. On success the image
 * view's tag is compared with the loaded URI, so a cell whose tag now names another URI does not
 * keep this picture. Each instance serves one progress bar, so each cell needs its own listener.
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
 * 商品图片下载监听事件
 *
 */
class GridImageLoadListener extends SimpleImageLoadingListener {
    /**
     * The progress bar belongs to the same grid cell as the image view.
     */
    private final ProgressBar loadingBar;
    final GoodsGridAdapter adapter;

    GridImageLoadListener(GoodsGridAdapter adapter, ProgressBar progressBar) {
        super();
        this.adapter = adapter;
        this.loadingBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * The view's tag holds the URI last set by GoodsGridAdapter.getView; if it differs from
     * imageUri, the image is cleared. An empty tag skips the check.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bar is hidden before the tag check, so it goes away even when the image is then
        // cleared.
        loadingBar.setVisibility(View.GONE);
        // The cast assumes the listener is only attached to ImageView targets; any other view type
        // throws ClassCastException here.
        ImageView iv = (ImageView) view;
        String tag = (String) iv.getTag();
        if (!TextUtils.isEmpty(tag)) {
            if (!tag.equals(imageUri)) {
                iv.setImageDrawable(null);
            }
        }
    }

    /**
     * Every reason in the switch is handled alike; the only effect is hiding the progress bar.
     */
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
        loadingBar.setVisibility(View.GONE);
    }
}
