/*
 * Groups the widgets of one shopping-cart row with their ShoppingCartActivity; the constructor
 * sets only the activity, and the widget fields are filled in by whoever builds the row.
 */
package com.tallanor.jklshopping;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallanor.jklshopping.view.AddAndSubView;

class CartViewHolder {

	CheckBox selectCheckBox;
	ImageView thumbImage;
	TextView nameText;
	TextView priceText;
	AddAndSubView quantityView;
	TextView totalText;
	ProgressBar loadingBar;
	final ShoppingCartActivity activity;

	CartViewHolder(final ShoppingCartActivity activity) {
		this.activity = activity;
	}

}
