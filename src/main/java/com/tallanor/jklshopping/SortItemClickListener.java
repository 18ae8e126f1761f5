/*
 * Ignores taps while currentList is null or empty; otherwise it also passes the one-based goods
 * type taken from selectedTab.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens GoodsOrderActivity with the whole current list and the clicked position.
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsCategoryActivity activity;
	SortItemClickListener(GoodsCategoryActivity _activity) {
		this.activity = _activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int selectedId,
			long id) {
		if(this.activity.currentList != null && this.activity.currentList.size() > 0){
		    Intent intent = new Intent(this.activity.getApplicationContext(), GoodsOrderActivity.class);
			// selectedTab 0 is sent as "1", the same mapping SearchClickListener uses.
			intent.putExtra("goods_type", String.valueOf(this.activity.selectedTab + 1));
			intent.putExtra("currentGoodsSortList", this.activity.currentList);
			// selectedId carries the adapter's position argument, not the row id; the id argument
			// is unused.
			intent.putExtra("position", selectedId);
			this.activity.startActivity(intent);
		}
	}
}
