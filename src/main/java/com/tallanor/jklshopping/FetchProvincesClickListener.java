/*
 * Starts a province-level RegionLoadTask on the application's shared executor; the empty second
 * argument is never sent, because level 1 omits the parent.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;

class FetchProvincesClickListener implements View.OnClickListener{
	@Override
	public void onClick(View v) {
		new RegionLoadTask(adapter.activity).executeOnExecutor(
				MyApplication.getInstance().executor, "1", "");
	}
	
	private final AddressExpandableAdapter adapter;
	
	FetchProvincesClickListener(AddressExpandableAdapter adapter){
		this.adapter = adapter;
	}
}
