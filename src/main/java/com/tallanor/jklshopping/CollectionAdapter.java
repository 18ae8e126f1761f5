/*
 * Binds the collection list to rows with a thumb, name, price and selection checkbox. Selection
 * lives in activity.selectedMap, keyed by goods id, not in the row. Each bind restores the
 * checkbox from that map, and CollectionCheckListener writes clicks back to it.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.model.CollectionGoods;

/**
 * Adapter over activity.collectionList. Each row shows the thumb, name and price, plus a checkbox
 * while editMode is on.
 */
class CollectionAdapter extends BaseAdapter {
    final MyCollectionActivity activity;

    CollectionAdapter(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.collectionList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.collectionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so the child views are looked up again on every bind.
        if (null == convertView) {
            convertView = activity.inflater.inflate(
                    R.layout.collection_item_layout, null);
        }
        CollectionGoods goods = activity.collectionList.get(position);
        ImageView picView = (ImageView) convertView.findViewById(R.id.goodsPicIv);
        TextView nameView = (TextView) convertView.findViewById(R.id.goodsNameTv);
        TextView priceView = (TextView) convertView.findViewById(R.id.goodsPriceTv);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

        nameView.setText(goods.getGoodsName());
        // Only "integral" goods show their integral value, as the goods lists do.
        if ("integral".equals(goods.getExtensionCode())) {
            priceView.setText("嘉币" + goods.getIntegral());
        } else {
            priceView.setText("￥" + goods.getShopPrice());
        }
        // Called on every bind, so a recycled row's picture is replaced with this item's thumb.
        activity.imageLoader.displayImage(goods.getGoodsThumb(), picView,
                activity.displayOptions, null);

        if (activity.editMode) {
            checkBox.setVisibility(View.VISIBLE);
            Boolean selected = activity.selectedMap.get(goods.getGoodsId());
            // A goods id absent from selectedMap, or mapped to null, shows unchecked.
            checkBox.setChecked(selected != null && selected);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // Set even while the box is hidden, with this position, so a recycled checkbox writes to
        // the goods it now shows.
        checkBox.setOnClickListener(new CollectionCheckListener(this, position));

        return convertView;
    }
}
