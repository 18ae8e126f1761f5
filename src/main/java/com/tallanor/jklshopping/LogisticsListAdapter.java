/*
 * Backs a list view with OrderDetailActivity.logisticsList and reads the list afresh on every
 * call, so the adapter keeps no copy of its own. Each row comes from one layout, with its views
 * cached in a LogisticsItemViewHolder stored as the row's tag, and is then filled from the entry
 * at the requested position.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter over activity.logisticsList, showing order number, name and phone on each row.
 */
class LogisticsListAdapter extends BaseAdapter{

    final OrderDetailActivity activity;

    LogisticsListAdapter(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // logisticsList must be non-null whenever the list view asks for the count.
        return activity.logisticsList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.logisticsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LogisticsItemViewHolder vh;

        if (convertView == null) {
            vh = new LogisticsItemViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.logistics_list_item_layout, null);

            vh.snView = (TextView) convertView.findViewById(R.id.snTv);
            vh.nameView = (TextView) convertView.findViewById(R.id.nameTv);
            vh.telView = (TextView) convertView.findViewById(R.id.telTv);

            convertView.setTag(vh);
        } else {
            vh = (LogisticsItemViewHolder) convertView.getTag();
        }
        // Set on new and recycled rows alike, replacing any listener left from the row's earlier
        // position.
        convertView.setOnClickListener(new LogisticsItemClickListener(this));

        vh.snView.setText(activity.logisticsList.get(position).getOrdNo());
        vh.nameView.setText(activity.logisticsList.get(position).getJitName());
        vh.telView.setText(activity.logisticsList.get(position).getTel());

        return convertView;
    }
}
