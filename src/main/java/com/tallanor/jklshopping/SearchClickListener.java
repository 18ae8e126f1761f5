/*
 * Opens GoodsSearchActivity with the current tab and the search words; the search itself runs in
 * that activity, not here.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final GoodsCategoryActivity activity;
	SearchClickListener(GoodsCategoryActivity _activity) {
		this.activity = _activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.getApplicationContext(), GoodsSearchActivity.class);
		// selectedTab is zero-based here but sent one-based, so tab 0 becomes "1".
		intent.putExtra("goods_type", String.valueOf(this.activity.selectedTab + 1));
		// Blank or whitespace-only text is sent as an empty "wd".
		if(TextUtils.isEmpty(this.activity.searchEdit.getText().toString()) || TextUtils.isEmpty(this.activity.searchEdit.getText().toString().trim())){
			intent.putExtra("wd", "");
		}else{
			intent.putExtra("wd", this.activity.searchEdit.getText().toString().trim());	
		}
		this.activity.startActivity(intent);
	}
}
