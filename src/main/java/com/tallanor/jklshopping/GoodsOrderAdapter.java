/*
 * Feeds the activity's goodsList into a ListView, one row per product, each with name, price,
 * thumbnail and a cart icon. The list belongs to GoodsOrderActivity and is read on each call, so
 * whoever changes it must call notifyDataSetChanged afterwards. Rows are recycled through a
 * GoodsOrderViewHolder kept in the view tag, and thumbnails load through the activity's
 * imageLoader, with a GoodsOrderImageLoadListener driving the row's progress bar.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class GoodsOrderAdapter extends BaseAdapter {

    final GoodsOrderActivity activity;

    GoodsOrderAdapter(GoodsOrderActivity activity) {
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
        // The position serves as the id, so ids move whenever the list is cleared or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsOrderViewHolder holder;
        // Child views are looked up only when a row is first inflated; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            holder = new GoodsOrderViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.goods_list_item_layout, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.goodsNameTv);
            holder.priceView = (TextView) convertView.findViewById(R.id.goodsPriceTv);
            holder.picView = (ImageView) convertView.findViewById(R.id.goodsPicIv);
            holder.cartView = (ImageView) convertView.findViewById(R.id.cartIv);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.loading);
            convertView.setTag(holder);
        } else {
            holder = (GoodsOrderViewHolder) convertView.getTag();
        }

        // A fresh listener is attached on every bind because a recycled row's cart icon has to act
        // on its current position.
        holder.cartView.setOnClickListener(new GoodsOrderAddClickListener(this, position));
        holder.nameView.setText(activity.goodsList.get(position).getGoodsName());
        // Any priceType other than "1" or "2" leaves priceView untouched.
        if ("1".equals(activity.priceType)) {// 现金
            holder.priceView.setText("\uffe5"
                    + activity.goodsList.get(position).getShopPrice());
        } else if ("2".equals(activity.priceType)) {// 嘉币
            holder.priceView.setText("\u5609\u5e01"
                    + activity.goodsList.get(position).getShopPrice());
        }

        // Clearing the image and tag first stops a recycled row from showing the previous item's
        // picture; the tag is what GoodsOrderImageLoadListener compares with the loaded URI.
        holder.picView.setImageDrawable(null);
        holder.picView.setTag(null);

        if (!TextUtils.isEmpty(activity.goodsList.get(position).getGoodsThumb())) {
            holder.picView.setTag(activity.goodsList.get(position).getGoodsThumb());
            ProgressBar progressBar = holder.progressBar;
            activity.imageLoader
                    .displayImage(activity.goodsList
                            .get(position).getGoodsThumb(), holder.picView,
                            activity.imageOptions, new GoodsOrderImageLoadListener(this, progressBar));
        } else {
            // Rows without a thumbnail URL get the bundled default image and keep a null tag.
            holder.picView.setImageResource(R.drawable.item_default);
        }

        return convertView;
    }
}
