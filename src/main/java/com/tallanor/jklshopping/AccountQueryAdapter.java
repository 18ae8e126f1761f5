/*
 * Feeds a list view with the account query screen's menu titles. It reads activity.menuItems on
 * every call and recycles row views through an AccountViewHolder kept in each row's tag.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter over activity.menuItems, one menu title per row.
 */
class AccountQueryAdapter extends BaseAdapter {

	final AccountQueryActivity activity;

	AccountQueryAdapter(AccountQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.menuItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder vh;
		if (convertView == null) {
			vh = new AccountViewHolder(activity);
			// Only fresh rows are inflated; a recycled row reuses the holder stored in its tag.
			convertView = activity.inflater.inflate(R.layout.account_query_item, null);
			vh.valueView = (TextView) convertView.findViewById(R.id.valueTv);
			convertView.setTag(vh);
		} else {
			vh = (AccountViewHolder) convertView.getTag();
		}
		// Each element of menuItems must be a String, or this cast fails.
		vh.valueView.setText((String) activity.menuItems.get(position));
		return convertView;
	}
}
