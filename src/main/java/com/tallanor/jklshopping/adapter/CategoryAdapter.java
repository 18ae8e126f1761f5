/*
 * List adapter over a fixed array of category names that highlights one selected row.
 * setSelectedPosition stores an index and triggers a redraw. getView reuses row views through a
 * CategoryViewHolder kept in each view's tag, and colours the selected row white on green and the
 * others black on light grey. A null array gives zero rows.
 */
package com.tallanor.jklshopping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.tallanor.jklshopping.R;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private String[] items;
	private LayoutInflater inflater;
	/**
	 * Starts at 0, so the first row is highlighted until another is chosen; an index outside the
	 * array highlights no row.
	 */
	private int selectedPosition = 0;

	public CategoryAdapter(Context context, String[] items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public String getItemAt(int position) {
		// Returns null when there is no array; an out-of-range position throws
		// ArrayIndexOutOfBoundsException.
		return items == null ? null : items[position];
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns null for a missing context or array or an out-of-range position instead of a row
		// view.
		if (context == null || items == null || items.length == 0 || items.length <= position) {
			return null;
		}
		CategoryViewHolder holder;
		// A new row is inflated and its holder attached with setTag; a recycled row gives back
		// that holder, so findViewById runs once per row view.
		if (convertView == null) {
			holder = new CategoryViewHolder(this);
			convertView = inflater.inflate(R.layout.cate_list_item, parent, false);
			holder.label = (CheckedTextView) convertView.findViewById(R.id.cate_tv);
			convertView.setTag(holder);
		}
		else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		holder.label.setText(items[position]);
		// Colours are set in both branches because a recycled row may still carry the selected
		// colours of its earlier position.
		if (selectedPosition == position) {
			holder.label.setTextColor(Color.WHITE);
			convertView.setBackgroundColor(Color.parseColor("#649b1c"));
		}
		else {
			holder.label.setTextColor(Color.BLACK);
			convertView.setBackgroundColor(Color.parseColor("#f2f2f2"));
		}

		return convertView;
	}
}
