/*
 * Holds the image view and progress bar of one category row, so GoodsCategoryAdapter does not have
 * to look them up again.
 */
package com.tallanor.jklshopping;

import android.widget.ImageView;
import android.widget.ProgressBar;

class CategoryViewHolder {
	final GoodsCategoryActivity activity;
	ImageView pageImage;
	ProgressBar progressBar;

	CategoryViewHolder(GoodsCategoryActivity activity) {
		this.activity = activity;
	}

}
