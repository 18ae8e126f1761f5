/*
 * Checks the applicant's Chinese name when its field loses focus. The trimmed text always goes
 * into the activity's chineseName, and a toast warns when the name is not Chinese or is too long.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.tallanor.jklshopping.util.ChineseNameUtils;

class ChineseNameFocusListener implements OnFocusChangeListener{
	final RecommendSecondActivity activity;
	ChineseNameFocusListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){
			// Whitespace-only input counts as empty and clears the stored name.
			if (!TextUtils.isEmpty(activity.chineseNameEt.getText().toString())&&
					!TextUtils.isEmpty(activity.chineseNameEt.getText().toString().trim())){
				// The name is stored even if the checks below fail; they only warn.
				activity.chineseName = activity.chineseNameEt.getText().toString().trim();
				if (!ChineseNameUtils.isChinese(activity.chineseName)) {
					activity.showToast("请输入中文姓名！");
				}else{
					if (9 < ChineseNameUtils.getByteLength(activity.chineseName)) {
						activity.showToast("姓名不能超过三个汉字！");
					}
				}
			}else{
				activity.chineseName = "";
			}
		}
	}
}
