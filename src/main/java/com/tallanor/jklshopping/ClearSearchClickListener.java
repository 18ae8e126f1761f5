package com.tallanor.jklshopping;

import android.view.View;

/**
 * Empties the search text and hides cleanButton; no new search is started.
 */
class ClearSearchClickListener implements View.OnClickListener {
	final GoodsCategoryActivity activity;
	ClearSearchClickListener(GoodsCategoryActivity _activity) {
		this.activity = _activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.searchEdit.setText("");
		this.activity.cleanButton.setVisibility(View.GONE);
	}
}
