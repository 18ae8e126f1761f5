/*
 * When the field held in nameEditText loses focus, saves its trimmed text as the activity's
 * receiverName, or an empty string when the text is blank. Gaining focus does nothing.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

class NameFocusListener implements View.OnFocusChangeListener{
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {// 停止输入内容，并非退出
			// The trimmed check decides the case; for example, an entry of three spaces trims to
			// empty and sets receiverName to "".
			if (!TextUtils.isEmpty(adapter.nameEditText.getText()
					.toString())
					&& !TextUtils.isEmpty(adapter.nameEditText
							.getText().toString()
							.trim())) {
				adapter.activity.receiverName = adapter.nameEditText.getText()
						.toString().trim();
			} else {
				adapter.activity.receiverName = "";
			}
		}
	}
	
private final AddressExpandableAdapter adapter;
	
	NameFocusListener(AddressExpandableAdapter adapter){
		this.adapter = adapter;
	}
	
}
