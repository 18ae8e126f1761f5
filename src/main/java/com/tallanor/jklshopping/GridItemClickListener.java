/*
 * Opens the goods detail for a tapped grid item by running HomeGoodsDetailTask with the goods id
 * at the same position in the activity's wishList.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.view.FullHeightGridView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final MonthPushFragment fragment;

	GridItemClickListener(MonthPushFragment monthPushFragment) {
		this.fragment = monthPushFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the first item clears the grid's selection.
		if (position == 0) {
			((FullHeightGridView) parent).setSelection(-1);
		}

		// The position indexes wishList directly, so the grid's items must line up with that list;
		// nothing runs when it is null or empty.
		if (fragment.activity.wishList != null
				&& fragment.activity.wishList.size() > 0) {
			new HomeGoodsDetailTask(fragment.activity, fragment.activity.wishList
					.get(position).getGoodsId()).execute(new Void[0]);
		}
	}

}
