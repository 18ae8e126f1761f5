/*
 * Feeds MyOrderActivity.orderList into a list view, one row per order showing its number, date,
 * status and total. Rows are inflated once, their four text views are cached in an
 * OrderItemViewHolder kept as the row tag, and recycled rows reuse that holder.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class MyOrderListAdapter extends BaseAdapter{

    final MyOrderActivity activity;

    MyOrderListAdapter(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // orderList must be non-null whenever the list view asks for the count.
        return activity.orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderItemViewHolder vh;

        if (convertView == null) {
            vh = new OrderItemViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.order_list_item_layout, null);

            vh.orderSnView = (TextView) convertView.findViewById(R.id.orderSnTv);
            vh.orderDatetimeView = (TextView) convertView.findViewById(R.id.orderDatetimeTv);
            vh.orderStateView = (TextView) convertView.findViewById(R.id.orderStateTv);
            vh.goodsPriceView = (TextView) convertView.findViewById(R.id.goodsPriceTv);
            convertView.setTag(vh);
        } else {
            vh = (OrderItemViewHolder) convertView.getTag();
        }

        vh.orderSnView.setText("订单编号 ："+activity.orderList.get(position).getOrdNo());
        vh.orderDatetimeView.setText("订购日期 ："+activity.orderList.get(position).getOrdDate());
        vh.orderStateView.setText(activity.orderList.get(position).getOrderStatus());
        // An order whose source kind is exactly 嘉币兑换 shows its total with the 嘉币 prefix, and every
        // other kind, null included, gets ￥; a total of 58 is shown as 嘉币58 or ￥58.
        if("嘉币兑换".equals(activity.orderList.get(position).getSourceKind())){
            vh.goodsPriceView.setText("嘉币"+activity.orderList.get(position).getTotalMoney());
        }else{
            vh.goodsPriceView.setText("￥"+activity.orderList.get(position).getTotalMoney());
        }

        return convertView;
    }
}
