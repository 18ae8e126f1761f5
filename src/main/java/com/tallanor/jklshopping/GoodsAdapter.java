/*
 * Binds the activity's currentList of goods to the grid for one tab, filling in name, price and
 * thumbnail and wiring the cart icon. Item views are kept in the activity's categoryMaps entry for
 * this tab, keyed by position, and reused instead of the convertView the grid supplies. Position 0
 * is never stored, so it is inflated afresh on each call. Count and items are read live from
 * currentList, so the activity must notify the adapter after changing that list.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallanor.jklshopping.util.DisplayUtil;
import com.tallanor.jklshopping.util.Global;

class GoodsAdapter extends BaseAdapter {

    private int tabIndex;
    
    final HomeActivity activity;

    GoodsAdapter(HomeActivity homeActivity, int index) {
        super();
    	this.activity = homeActivity;
        this.tabIndex = index;
    }

	@Override
	public int getCount() {
		return this.activity.currentList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.currentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// item views are cached per tab and position
		if (this.activity.categoryMaps.get(tabIndex).size() > 0) {
			view = this.activity.categoryMaps.get(tabIndex).get(position);
		}
		if (view == null) {
			// New cells are square, half the screen width less 30dp; on a 1080px screen at density
			// 3, 30dp is 90px, giving (1080 - 90) / 2 = 495px a side.
			view = this.activity.inflater
					.inflate(R.layout.photo_gridview_item_layout, null);
			android.widget.AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					(this.activity.screenWidth - DisplayUtil.dpToPx(
							this.activity.getApplicationContext(), 30)) / 2,
					(this.activity.screenWidth - DisplayUtil.dpToPx(
							this.activity.getApplicationContext(), 30)) / 2);
			view.setLayoutParams(params);
		}
	
		ImageView iv_image = (ImageView) view.findViewById(R.id.photoIv);
		ImageView cartIv = (ImageView) view.findViewById(R.id.cartIv);
		final ProgressBar progressBar = (ProgressBar) view
				.findViewById(R.id.loading);
		TextView goodsNameTv = (TextView) view.findViewById(R.id.goodsNameTv);
		TextView goodsPriceTv = (TextView) view.findViewById(R.id.goodsPriceTv);
	
		goodsNameTv.setText(activity.currentList.get(position).getGoodsName());
		// Goods whose extension code is "integral" show their integral value behind the integral
		// label; all others show the shop price after a ￥ sign.
		if ("integral".equals(activity.currentList.get(position).getExtensionCode())) {
			goodsPriceTv.setText("嘉币" + activity.currentList.get(position).getIntegral());
		} else {
			goodsPriceTv.setText("￥" + activity.currentList.get(position).getShopPrice());
		}
	
		// Position 0 gets a touch listener through TabsCartTouchListener and every other position
		// gets a click listener; both receive this adapter and the position.
		if (position != 0) {
			cartIv.setOnClickListener(new TabsCartClickListener(this, position));
		} else {
			Global.warn("position = " + position);
			Global.warn("name = " + activity.currentList.get(position)
					.getGoodsName());
			cartIv.setOnTouchListener(new TabsCartTouchListener(this, position));
		}
	
		// The bitmap is cleared and the tag set to the thumb url before loading.
		// TabsGoodsImageLoadListener compares that tag with the loaded uri.
		iv_image.setImageBitmap(null);
		iv_image.setTag(null);
		iv_image.setTag(activity.currentList.get(position).getThumb());
		activity.imageLoader.displayImage(activity.currentList.get(position)
				.getThumb(), iv_image, this.activity.displayOptions,
				new TabsGoodsImageLoadListener(this, progressBar));
	
		if (position != 0) {
			this.activity.categoryMaps.get(tabIndex).put(position, view);
		}
		return view;
	}

}
