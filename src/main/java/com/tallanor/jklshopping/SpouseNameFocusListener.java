/*
 * Checks the spouse's Chinese name when its field loses focus, but only while the activity's
 * hasSpouse flag is set. The trimmed text goes into spouseName, and toasts warn when it is not
 * Chinese or too long.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.tallanor.jklshopping.util.ChineseNameUtils;

class SpouseNameFocusListener implements OnFocusChangeListener{
	final RecommendSecondActivity activity;
	SpouseNameFocusListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){
			// Without a spouse the field is ignored and spouseName keeps its previous value.
			if (activity.hasSpouse){
				if (!TextUtils.isEmpty(activity.spouseNameEt.getText().toString())&&
						!TextUtils.isEmpty(activity.spouseNameEt.getText().toString().trim())){
					activity.spouseName = activity.spouseNameEt.getText().toString().trim();
					if (!ChineseNameUtils.isChinese(activity.spouseName)) {
						activity.showToast("请输入中文姓名！");
					}else{
						// Uses the same getByteLength limit of 9 as the applicant's name; the name
						// stays stored even when it fails.
						if (9 < ChineseNameUtils.getByteLength(activity.spouseName)) {
							activity.showToast("配偶姓名不能超过三个汉字！");
						}
					}
				}else{
					activity.spouseName = "";
				}
			}
		}
	}
}
