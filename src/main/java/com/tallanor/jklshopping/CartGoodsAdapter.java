/*
 * Binds one cart group's goods list to list rows, keeping the row widgets in a CartViewHolder
 * stored as the view tag so recycled rows skip the lookups. Each row's checkbox reads and writes
 * the selection flag kept in activity.optionMaps under the group key mbNo, keyed by goods id. The
 * checkbox and quantity-button listeners are recreated on every bind so they carry the current
 * position. Thumbnails load through the activity's image loader, and a default picture is shown
 * when the goods has no image.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallanor.jklshopping.model.CartGoods;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.AddAndSubView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CartGoodsAdapter extends BaseAdapter {

	final ShoppingCartActivity activity;
	/**
	 * Goods of the group as CartGoods; getCount, getItem and every bind read this list, and
	 * getItemId is just the index.
	 */
	List goods;
	/**
	 * Group key used to look up both activity.checkedStates and activity.optionMaps; both must
	 * hold an entry for it before any row is bound, since their values are cast and unboxed.
	 */
	String mbNo;
	String mbName;
	/**
	 * Passed with mbNo to UpdateQtyTask when a row's subtract button fires.
	 */
	String puMbNo;

	/**
	 * Starts with an empty goods list, so the adapter reports zero rows.
	 */
	CartGoodsAdapter(ShoppingCartActivity activity) {
		this.activity = activity;
		goods = new ArrayList();
		mbNo = "";
		mbName = "";
		puMbNo = "";
	}

	CartGoodsAdapter(ShoppingCartActivity activity,
			List goods, String mbNo, String mbName, String puMbNo) {
		this.activity = activity;
		this.goods = goods;
		this.mbNo = mbNo;
		this.mbName = mbName;
		this.puMbNo = puMbNo;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewgroup) {
		Global
				.warn((new StringBuilder("position = ")).append(position)
						.toString());
		final CartViewHolder viewHolder;
		if (view == null) {
			viewHolder = new CartViewHolder(activity);
			view = activity.inflater.inflate(
					com.tallanor.jklshopping.R.layout.goods_list_item_layout3,
					null);
			viewHolder.nameText = (TextView) view
					.findViewById(com.tallanor.jklshopping.R.id.goodsNameTv);
			viewHolder.priceText = (TextView) view
					.findViewById(com.tallanor.jklshopping.R.id.goodsPriceTv);
			viewHolder.totalText = (TextView) view
					.findViewById(com.tallanor.jklshopping.R.id.goodsSnTv);
			viewHolder.thumbImage = (ImageView) view
					.findViewById(com.tallanor.jklshopping.R.id.goodsPicIv);
			viewHolder.loadingBar = (ProgressBar) view
					.findViewById(com.tallanor.jklshopping.R.id.loading);
			viewHolder.selectCheckBox = (CheckBox) view
					.findViewById(com.tallanor.jklshopping.R.id.checkBox);
			viewHolder.quantityView = (AddAndSubView) view
					.findViewById(com.tallanor.jklshopping.R.id.addAndSubView);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CartViewHolder) view.getTag();
		}
		view.setOnClickListener(new EmptyClickListener(this));
		viewHolder.quantityView.setButtonBgResource(
				com.tallanor.jklshopping.R.drawable.add_btn_state,
				com.tallanor.jklshopping.R.drawable.sub_btn_state);
		viewHolder.quantityView
				.setEditViewBgResource(com.tallanor.jklshopping.R.drawable.shoppingcart_edittext_bg);
		// The quantity string must parse as an int; Integer.parseInt throws NumberFormatException
		// otherwise.
		viewHolder.quantityView.setNum(Integer
				.parseInt(((CartGoods) goods.get(position)).getQty()));
		viewHolder.nameText
				.setText(((CartGoods) goods.get(position)).getGoodsName());
		viewHolder.totalText
				.setText(((CartGoods) goods.get(position)).getGoodsNo());
		if (((Boolean) activity.checkedStates.get(mbNo)).booleanValue())
			viewHolder.selectCheckBox.setChecked(true);
		else
			viewHolder.selectCheckBox.setChecked(false);
		// the per-item state overrides the group state; unknown items start unchecked
		if (((Map) activity.optionMaps.get(mbNo))
				.containsKey(((CartGoods) goods.get(position)).getGoodsId()))
			if (((Boolean) ((Map) activity.optionMaps.get(mbNo))
					.get(((CartGoods) goods.get(position)).getGoodsId()))
					.booleanValue())
				viewHolder.selectCheckBox.setChecked(true);
			else
				viewHolder.selectCheckBox.setChecked(false);
		else {
			// Registering the id with false means ItemCheckClickListener finds a value to toggle
			// for any row that has been shown.
			viewHolder.selectCheckBox.setChecked(false);
			((Map) activity.optionMaps.get(mbNo)).put(
					((CartGoods) goods.get(position)).getGoodsId(), Boolean
							.valueOf(false));
		}
		viewHolder.selectCheckBox
				.setOnClickListener(new ItemCheckClickListener(this, position));
		// The price label is the goods type text followed directly by the price, with no
		// separator.
		viewHolder.priceText
				.setText((new StringBuilder(String
						.valueOf(((CartGoods) goods.get(position)).getType())))
						.append(((CartGoods) goods.get(position)).getPrice())
						.toString());
		viewHolder.quantityView
				.setOnSubtractListener(new ItemNumChangeListener(this,
						position));
		viewHolder.quantityView
				.setOnAddListener(new CartItemClickListener(this,
						position));
		// Clears the image and tag first so a recycled row does not keep the previous goods'
		// picture while loading or when this goods has none.
		viewHolder.thumbImage.setImageDrawable(null);
		viewHolder.thumbImage.setTag(null);
		if (!TextUtils.isEmpty(((CartGoods) goods.get(position)).getImg())) {
			viewHolder.thumbImage.setTag(((CartGoods) goods.get(position))
					.getImg());
			final ProgressBar loadingBar = viewHolder.loadingBar;
			activity.imageLoader.displayImage(((CartGoods) goods.get(position)).getImg(),
					viewHolder.thumbImage, activity.displayOptions,
					new ProductImageLoadListener(this, loadingBar));
		} else {
			viewHolder.thumbImage
					.setImageResource(com.tallanor.jklshopping.R.drawable.item_default);
		}
		return view;
	}
}
