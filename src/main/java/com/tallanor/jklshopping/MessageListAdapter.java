/*
 * Feeds the message list view from the activity's messageList. Each row shows a title and time,
 * drawn in black when unread and in grey when read, plus a checkbox that is visible only in edit
 * mode. Selection state lives in the activity's selectedMap, keyed by message id. Each checkbox is
 * wired to a MessageCheckListener for its position.
 */
package com.tallanor.jklshopping;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallanor.jklshopping.util.Global;

class MessageListAdapter extends BaseAdapter {
    final MessgeListActivity activity;

    MessageListAdapter(MessgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;

        Global.warn("position = "
                + position);

        // A new row is inflated only when no recycled view is offered; the holder stored as its
        // tag saves repeated findViewById calls later.
        if (null == convertView) {
            holder = new MessageViewHolder(activity);
            convertView = activity.inflater.inflate(
                    R.layout.goods_list_item_layout2, null);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.messageTitleTv);

            holder.timeView = (TextView) convertView
                    .findViewById(R.id.messageTimeTv);

            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkBox);


            convertView.setTag(holder);
        } else {
            // 获得ViewHolder
            holder = (MessageViewHolder) convertView.getTag();
        }

        if("0".equals(activity.messageList.get(position).getIsRead())){
            holder.titleView.setTextColor(Color.BLACK);
            holder.timeView.setTextColor(Color.BLACK);
        }else{
            // Any isRead value other than "0", including null, draws the row in opaque grey.
            holder.titleView.setTextColor(0xFF8C8C8C);
            holder.timeView.setTextColor(0xFF8C8C8C);
        }

        holder.titleView.setText(activity.messageList.get(position).getTitle());
        holder.timeView.setText(activity.messageList.get(position).getAddTime());

        if(activity.editMode){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }

        // The check state is set explicitly on every call because a recycled row keeps whatever
        // state it last showed. An id not yet in the map is added as unselected, which
        // MessageCheckListener relies on.
        if(holder.checkBox.getVisibility() == View.VISIBLE){
            if(activity.selectedMap.containsKey(activity.messageList.get(position).getId())){
                if(activity.selectedMap.get(activity.messageList.get(position).getId())){
                    holder.checkBox.setChecked(true);
                }else{
                    holder.checkBox.setChecked(false);
                }
            }else{
                holder.checkBox.setChecked(false);
                activity.selectedMap.put(activity.messageList.get(position).getId(), false);
            }


        }

        // The listener is bound again on every call because a recycled view may now sit at a
        // different position.
        holder.checkBox.setOnClickListener(new MessageCheckListener(this, position ));

        return convertView;
    }
}
