/*
 * Relays a click on one view to the given ImageView through performClick, so the image's own click
 * listener runs as if the image itself had been tapped.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.ImageView;

class ImageViewClickForwarder implements View.OnClickListener {
    final ShoppingCartActivity shoppingCartActivity;
    private final ImageView imageView;

    @Override
    public void onClick(View v) {
        imageView.performClick();
    }

    ImageViewClickForwarder(ShoppingCartActivity activity, ImageView targetImageView) {
        shoppingCartActivity = activity;
        imageView = targetImageView;
    }
}
