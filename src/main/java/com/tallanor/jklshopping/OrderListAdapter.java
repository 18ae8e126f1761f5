/*
 * Renders the confirm-order activity's orderInfoList as rows and reads that list on every call, so
 * it keeps no copy of its own. getView reuses a recycled row through the OrderViewHolder kept in
 * the row's tag. Each order's source kind picks one of two ways to show its money.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanor.jklshopping.model.OrderInfo;

class OrderListAdapter
  extends BaseAdapter
{
  final ConfirmOrderActivity activity;
  
  OrderListAdapter(ConfirmOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public int getCount()
  {
    return this.activity.orderInfoList.size();
  }
  
  public Object getItem(int position)
  {
    return this.activity.orderInfoList.get(position);
  }
  
  public long getItemId(int position)
  {
    // Rows have no stable ids of their own, so the position serves as the id.
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    OrderViewHolder holder;
    if (convertView == null)
    {
      holder = new OrderViewHolder(this.activity);
      // The row is inflated with no parent, and the holder goes into the tag so recycled rows skip
      // the four findViewById lookups.
      convertView = this.activity.inflater.inflate(R.layout.order_item, null);
      holder.orderNoView = ((TextView)convertView.findViewById(R.id.ord_no));
      holder.totalMoneyView = ((TextView)convertView.findViewById(R.id.total_money));
      holder.sendMoneyView = ((TextView)convertView.findViewById(R.id.send_money));
      holder.orderPvView = ((TextView)convertView.findViewById(R.id.order_pv));
      convertView.setTag(holder);
    }
    else
    {
      holder = (OrderViewHolder)convertView.getTag();
    }
    convertView.setOnClickListener(new OrderItemClickListener(this));
    holder.orderNoView.setText(((OrderInfo)this.activity.orderInfoList.get(position)).getOrdNo());
    // Source kinds "1" and "4" show the yuan total, its shipping cost and the PV total. Any other
    // kind, null included, shows only the total in 嘉币 and hides the other two views. Both branches
    // set visibility because a recycled row may still carry the other branch's state.
    if ((!"1".equals(((OrderInfo)this.activity.orderInfoList.get(position)).getSourceKind())) && (!"4".equals(((OrderInfo)this.activity.orderInfoList.get(position)).getSourceKind())))
    {
      holder.totalMoneyView.setText(" 订单金额：嘉币" + ((OrderInfo)this.activity.orderInfoList.get(position)).getTotalMoney());
      holder.sendMoneyView.setVisibility(View.GONE);
      holder.orderPvView.setVisibility(View.GONE);
    }
    else
    {
      holder.sendMoneyView.setVisibility(View.VISIBLE);
      holder.orderPvView.setVisibility(View.VISIBLE);
      holder.totalMoneyView.setText(" 订单金额：￥" + ((OrderInfo)this.activity.orderInfoList.get(position)).getTotalMoney() + "元");
      holder.sendMoneyView.setText("(包含运费：￥" + ((OrderInfo)this.activity.orderInfoList.get(position)).getSendMoney() + "元)");
      holder.orderPvView.setText(" PV值总计：" + ((OrderInfo)this.activity.orderInfoList.get(position)).getOrderPv());
    }
    return convertView;
  }
}
