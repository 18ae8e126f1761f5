/*
 * Lists OrderDetailActivity.productList with each product's name, price and quantity. Recycled
 * rows are refilled through the ProductItemViewHolder stored as their tag, and the price prefix
 * depends on the source kind of the whole order, not of each product.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class ProductListAdapter extends BaseAdapter{

    final OrderDetailActivity activity;

    ProductListAdapter(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // productList must be non-null whenever the list view asks for the count.
        return activity.productList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductItemViewHolder vh;

        if (convertView == null) {
            vh = new ProductItemViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.order_list_item_layout1, null);

            vh.proNameView = (TextView) convertView.findViewById(R.id.proNameTv);
            vh.priceView = (TextView) convertView.findViewById(R.id.priceTv);
            vh.countView = (TextView) convertView.findViewById(R.id.proCountTv);

            convertView.setTag(vh);
        } else {
            vh = (ProductItemViewHolder) convertView.getTag();
        }
        // A new listener is attached on every call, for fresh and recycled rows alike.
        convertView.setOnClickListener(new ProductItemClickListener(this));

        vh.proNameView.setText(activity.productList.get(position).getProdName());
        // The check reads orderDetail, so orderDetail must be set before rows are drawn; a source
        // kind of "12" gives prices like 嘉币30, anything else gives ￥30.
        if("12".equals(activity.orderDetail.getSourceKind())){
            vh.priceView.setText("嘉币"+activity.productList.get(position).getPrice());
        }else{
            vh.priceView.setText("￥"+activity.productList.get(position).getPrice());
        }
        vh.countView.setText("数量："+activity.productList.get(position).getQty());

        return convertView;
    }
}
