/*
 * When phoneEditText loses focus, copies its trimmed text into the activity's receiverPhone and
 * shows a toast if ChineseNameUtils rejects it as a mobile number. Blank input stores an empty
 * string.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

import com.tallanor.jklshopping.util.ChineseNameUtils;

class PhoneFocusListener implements View.OnFocusChangeListener {
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {// 停止输入内容，并非退出
			if (!TextUtils.isEmpty(adapter.phoneEditText.getText()
					.toString())
					&& !TextUtils
							.isEmpty(adapter.phoneEditText
									.getText()
									.toString()
									.trim())) {
				adapter.activity.receiverPhone = adapter.phoneEditText
						.getText().toString()
						.trim();
				// A value that fails the format check still stays in receiverPhone; the only
				// response is the toast.
				if (!ChineseNameUtils
						.isMobileNumber(adapter.activity.receiverPhone)) {
					adapter.activity.showToast("手机号码格式有误！");
					}
			} else {
				adapter.activity.receiverPhone = "";
			}
		}
	}

	private final AddressExpandableAdapter adapter;

	PhoneFocusListener(AddressExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
