/*
 * Checks the phone field of RecommendSecondActivity when it loses focus. A non-blank value is
 * trimmed into activity.phone, and a toast warns if ChineseNameUtils.isMobileNumber rejects it. A
 * blank value stores an empty string.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.tallanor.jklshopping.util.ChineseNameUtils;

class RecommendPhoneFocusListener implements OnFocusChangeListener{
	final RecommendSecondActivity activity;
	RecommendPhoneFocusListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){
			// The second check treats input made only of whitespace as empty.
			if (!TextUtils.isEmpty(activity.phoneEt.getText().toString())&&
					!TextUtils.isEmpty(activity.phoneEt.getText().toString().trim())) {
				activity.phone=activity.phoneEt.getText().toString().trim();
				// An invalid number is still kept in activity.phone; the only reaction is the
				// toast.
				if (!ChineseNameUtils.isMobileNumber(activity.phone)) {
					activity.showToast("手机号码格式有误！");
				}
			}else{
				activity.phone = "";
			}
		}
	}
}
