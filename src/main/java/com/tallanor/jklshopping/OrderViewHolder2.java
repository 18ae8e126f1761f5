package com.tallanor.jklshopping;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views for one order row, assigned after construction. Only the activity reference is fixed.
 */
class OrderViewHolder2 {
	final FillOrderActivity activity;
	ImageView imageView;
	TextView titleText;
	TextView priceText;
	TextView countText;
	ProgressBar progressBar;
	OrderViewHolder2(FillOrderActivity _activity) {
		super();
		this.activity = _activity;
	}
}
