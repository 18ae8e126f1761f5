/*
 * Plain holder for the name, sn and price text views, a progress bar and two image views of one
 * product row, plus its owning activity.
 */
package com.tallanor.jklshopping;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProductViewHolder
{
  TextView nameView;
  TextView snView;
  TextView priceView;
  ProgressBar progressBar;
  ImageView thumbView;
  ImageView cartView;
  final AddProductActivity activity;
  
  ProductViewHolder(AddProductActivity activity)
  {
    this.activity = activity;
  }
}
