/*
 * Binds the add-product screen's goods list to rows showing name, goods number, price and a cart
 * icon. Rows are recycled through a ProductViewHolder kept in the view tag, and every bind sets
 * fresh listeners and texts for its position. The cart icon's ProductCartClickListener gets this
 * adapter and the position, so a cart tap can reach both the activity and that row's goods.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallanor.jklshopping.model.OrderGoodsDetail;

/**
 * Adapter over the activity's goodsList. It keeps no copy, so every call reads the list as it
 * stands at that moment.
 */
class AddProductListAdapter extends BaseAdapter {
    final AddProductActivity activity;

    AddProductListAdapter(AddProductActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read live from the activity, so a change to goodsList shows once the list is told the
        // data changed.
        return activity.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        // A row is inflated and its views cached in a holder tag only when no recycled view is
        // offered. Otherwise the holder from the earlier inflation is reused.
        if (convertView == null) {
            holder = new ProductViewHolder(activity);
            // Inflated with a null parent; the list view attaches the returned row itself.
            convertView = activity.inflater.inflate(R.layout.goods_list_item_layout1, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.goodsNameTv);
            holder.snView = (TextView) convertView.findViewById(R.id.goodsSnTv);
            holder.priceView = (TextView) convertView.findViewById(R.id.goodsPriceTv);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.goodsPicIv);
            holder.cartView = (ImageView) convertView.findViewById(R.id.cartIv);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.loading);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // Listeners are set on every bind, not only on inflation, because a recycled row must
        // carry the position it shows now.
        convertView.setOnClickListener(new AddProductItemClickListener(this));
        holder.cartView.setOnClickListener(new ProductCartClickListener(this, position));
        // Each element is cast to OrderGoodsDetail, so goodsList must hold only that type.
        holder.nameView.setText(((OrderGoodsDetail) activity.goodsList.get(position)).getGoodsName());
        holder.snView.setText("产品编号：" + ((OrderGoodsDetail) activity.goodsList.get(position)).getGoodsSn());
        // goodsType "1" and "2" choose the price prefix. Any other value leaves whatever price
        // text the recycled view already held.
        if ("1".equals(activity.goodsType)) {
            holder.priceView.setText("￥" + ((OrderGoodsDetail) activity.goodsList.get(position)).getShopPrice());
        } else if ("2".equals(activity.goodsType)) {
            holder.priceView.setText("嘉币" + ((OrderGoodsDetail) activity.goodsList.get(position)).getShopPrice());
        }
        // clear any image left over from a recycled view
        holder.thumbView.setImageDrawable(null);
        // The tag is cleared along with the image, and nothing here loads a new picture, so the
        // thumb stays blank unless something else sets it.
        holder.thumbView.setTag(null);
        return convertView;
    }
}
