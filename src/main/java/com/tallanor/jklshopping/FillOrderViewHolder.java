/*
 * Holds the image, title, price, count and progress views of one FillOrderActivity row, so they
 * can be kept with a row view and reused.
 */
package com.tallanor.jklshopping;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views for one order row, assigned after construction. Only the activity reference is fixed.
 */
class FillOrderViewHolder {
	final FillOrderActivity activity;
	ImageView imageView;
	TextView titleText;
	TextView priceText;
	TextView countText;
	ProgressBar progressBar;
	FillOrderViewHolder(FillOrderActivity _activity) {
		super();
		this.activity = _activity;
	}
}
