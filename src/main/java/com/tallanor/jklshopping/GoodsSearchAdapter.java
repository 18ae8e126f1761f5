/*
 * Feeds GoodsSearchActivity.goodsList to a list view, one row per goods. The list is read live, so
 * the count and rows follow whatever the activity holds at the moment. Rows are inflated once and
 * reused through a GoodsViewHolder kept in the view tag. Images load through the activity's
 * imageLoader with its imageOptions.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class GoodsSearchAdapter extends BaseAdapter {

    final GoodsSearchActivity activity;

    GoodsSearchAdapter(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        GoodsViewHolder viewHolder = null;

        if (view == null) {
            viewHolder = new GoodsViewHolder(activity);

            view = activity.layoutInflater.inflate(R.layout.goods_list_item_layout, null);

            viewHolder.titleView = (TextView) view
                    .findViewById(R.id.goodsNameTv);

            viewHolder.priceView = (TextView) view
                    .findViewById(R.id.goodsPriceTv);

            viewHolder.picView = (ImageView) view
                    .findViewById(R.id.goodsPicIv);

            viewHolder.cartView = (ImageView) view
                    .findViewById(R.id.cartIv);

            viewHolder.loadingBar = (ProgressBar) view
                    .findViewById(R.id.loading);

            view.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) view.getTag();
        }

        // A new listener is set on every bind, because a reused row may now show a different
        // position.
        viewHolder.cartView.setOnClickListener(new CartClickListener(this, position));

        viewHolder.titleView.setText(activity.goodsList.get(position).getGoodsName());

        // Goods whose extension code is "integral" show their integral amount after 嘉币. All other
        // goods show the shop price after ￥.
        if ("integral".equals(activity.goodsList.get(position).getExtensionCode())) {
            viewHolder.priceView.setText("嘉币" + activity.goodsList.get(position).getIntegral());
        } else {
            viewHolder.priceView.setText("￥" + activity.goodsList.get(position).getShopPrice());
        }

        // The old image and tag are cleared first, so a recycled row does not show the previous
        // goods' picture while the new one loads.
        viewHolder.picView.setImageDrawable(null);
        viewHolder.picView.setTag(null);

        if (!TextUtils.isEmpty(activity.goodsList.get(position).getGoodsThumb())) {
            viewHolder.picView.setTag(activity.goodsList.get(position).getGoodsThumb());
            activity.imageLoader.displayImage(activity.goodsList.get(position).getGoodsThumb(),
                    viewHolder.picView, activity.imageOptions,
                    new GoodsImageLoadListener(this, viewHolder.loadingBar));
        } else {
            // Goods without a thumb URL get the default picture, and the loader is not called.
            viewHolder.picView.setImageResource(R.drawable.item_default);
        }

        return view;
    }

}
