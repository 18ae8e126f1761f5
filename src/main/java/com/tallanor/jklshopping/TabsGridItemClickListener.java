/*
 * Item click handler for the fragment's goods grid. It opens the clicked goods' detail through
 * HomeGoodsDetailTask, looked up in the activity's currentList.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.view.FullHeightGridView;

class TabsGridItemClickListener implements AdapterView.OnItemClickListener {
	final MonthPushTabsFragment fragment;

	TabsGridItemClickListener(MonthPushTabsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// A click on the first item clears the grid selection.
		if (position == 0) {
			// The cast requires the grid to be a FullHeightGridView.
			FullHeightGridView view2 = (FullHeightGridView) parent;
			view2.setSelection(-1);
		}

		// Position indexes currentList directly, so the grid must show that list in order. A null
		// or empty list opens nothing.
		if (fragment.activity.currentList != null && fragment.activity.currentList.size() > 0) {
			// Runs on AsyncTask's default executor, unlike the cart tasks, which use the
			// application's executor.
			new HomeGoodsDetailTask(fragment.activity, fragment.activity.currentList.get(position).getGoodsId()).execute(new Void[0]);
		}

	}

}
