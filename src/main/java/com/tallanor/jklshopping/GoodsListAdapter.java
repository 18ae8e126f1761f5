/*
 * Shows the activity's shopCartItems as rows with the name, the quantity, the type with the price,
 * and an image. Rows are reused through a FillOrderViewHolder stored as the view tag. Images load
 * asynchronously through the activity's imageLoader, and an ImageLoadListener shows and hides the
 * row's progress bar. Items with no image URL get a default drawable instead.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/*************************************************************************************
 *                           商品列表适配器
 *************************************************************************************/
class GoodsListAdapter extends BaseAdapter {
	final FillOrderActivity activity;

	GoodsListAdapter(FillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count reads shopCartItems directly on every call, so the list must be non-null.
		return activity.shopCartItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.shopCartItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FillOrderViewHolder holder = null;
		if (convertView == null) {
			holder = new FillOrderViewHolder(activity);
			convertView = activity.inflater.inflate(R.layout.goods_list_item_layout4, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.goodsNameTv);
			holder.priceText = (TextView) convertView.findViewById(R.id.goodsPriceTv);
			holder.countText = (TextView) convertView.findViewById(R.id.countTv);
			holder.imageView = (ImageView) convertView.findViewById(R.id.goodsPicIv);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.loading);
			convertView.setTag(holder);
		} else {
			holder = (FillOrderViewHolder) convertView.getTag();
		}
		// A new listener is set on every bind, replacing the one from the view's previous
		// position.
		convertView.setOnClickListener(new GoodsItemClickListener(this));

		holder.titleText.setText(activity.shopCartItems.get(position).getGoodsName());
		holder.countText.setText("数量：" + activity.shopCartItems.get(position).getQty());
		// The price line is the item's type and price joined by a single space.
		holder.priceText.setText(activity.shopCartItems.get(position).getType() + " " + activity.shopCartItems.get(position).getPrice());

		// Clearing the drawable and tag first stops a reused row from showing the previous item's
		// image. The tag then holds the URL this row expects, which ImageLoadListener compares
		// when loading finishes.
		holder.imageView.setImageDrawable(null);
		holder.imageView.setTag(null);
		if (!TextUtils.isEmpty(activity.shopCartItems.get(position).getImg())) {
			holder.imageView.setTag(activity.shopCartItems.get(position).getImg());

			final ProgressBar progressBar = holder.progressBar;
			// 页面加载商品图片
			activity.imageLoader.displayImage(activity.shopCartItems.get(position).getImg(),
					holder.imageView, activity.imageOptions, new ImageLoadListener(this, progressBar));
		} else {
			holder.imageView.setImageResource(R.drawable.item_default);// 设置默认图片
		}

		return convertView;
	}
}
