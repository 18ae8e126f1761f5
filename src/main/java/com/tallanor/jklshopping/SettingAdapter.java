/*
 * List adapter for the settings menu. It reads titles and icons from SettingActivity's parallel
 * menuTitles and menuIcons lists by position and reuses rows through a holder kept in each row's
 * tag. While binding, it also records one row's icon view in the activity as badgeTarget.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class SettingAdapter extends BaseAdapter {
    final SettingActivity activity;

    /**
     * Override Method
     */
    @Override
    public int getCount() {
        // The row count comes from menuTitles alone, so menuIcons needs at least as many entries,
        // because getView indexes both lists by the same position.
        return activity.menuTitles.size();
    }

    /**
     * Override Method
     */
    @Override
    public Object getItem(int position) {

        return activity.menuTitles.get(position);
    }

    /**
     * Override Method
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Override Method
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SettingViewHolder holder = null;

        // A row is inflated only when no recycled view is offered. A recycled row already carries
        // its holder in the tag.
        if (convertView == null) {
            holder = new SettingViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.setting_view_basic_item_h, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.setting_view_basic_item_h_icon);
            holder.title = (TextView) convertView.findViewById(R.id.setting_view_basic_item_h_title);
            convertView.setTag(holder);
        } else {
            holder = (SettingViewHolder) convertView.getTag();
        }

        // Checked on every bind, so badgeTarget ends up as the icon view currently showing
        // position 4, but only when that row has exactly this title.
        if (position == 4 && "站内信".equals(activity.menuTitles.get(position))) {
            activity.badgeTarget = holder.icon;
        }
        // Title and icon are set on every bind, so a recycled row never keeps the previous row's
        // content.
        holder.title.setText(activity.menuTitles.get(position));
        holder.icon.setImageResource(activity.menuIcons.get(position));

        return convertView;
    }

    /**
     * The class constructor
     */
    SettingAdapter(SettingActivity activity) {
        this.activity = activity;
    }
}
