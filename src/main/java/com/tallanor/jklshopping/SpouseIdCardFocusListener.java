/*
 * When focus leaves the spouse ID field of RecommendSecondActivity, the number is validated and
 * the result is stored in spouseIdCard and spouseIdCardValid. Blank input, a rejection by
 * IdCardValidator, an age under 22, or any error while working out the age leaves the flag false.
 * Only an accepted number with an age of 22 or more sets it true.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.IdCardUtil;
import com.tallanor.jklshopping.util.IdCardValidator;

class SpouseIdCardFocusListener implements OnFocusChangeListener {
	final RecommendSecondActivity activity;
	SpouseIdCardFocusListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){
			if (!TextUtils.isEmpty(activity.spouseIdCardEt.getText().toString())&&
					!TextUtils.isEmpty(activity.spouseIdCardEt.getText().toString().trim())){
				activity.spouseIdCard = activity.spouseIdCardEt.getText().toString().trim();
				if (!IdCardValidator.isValid(activity.spouseIdCard)) {
					activity.spouseIdCardValid = false;
					activity.showToast("身份证号格式有误，请重新输入！");
				}else {
					long age = 0;
					try {
						// Age in whole years from two yyyyMMdd numbers: the difference divided by
						// 10000 drops the month-and-day part. A difference of 219999 gives 21 and
						// 220000 gives 22, so the day before the birthday still counts as the
						// lower age.
						age = (Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date()))
								- Long.parseLong(IdCardUtil.getBirthDate(activity.spouseIdCard).replace("-", ""))) / 10000;
					} catch (Exception e) {
						// Any exception from formatting, parsing or getBirthDate marks the number
						// invalid and returns without a toast.
						activity.spouseIdCardValid=false;
						e.printStackTrace();
						Global.warn("由身份证得到年龄出现异常！");
						return;
					}
					if (age < 22) {
						activity.spouseIdCardValid = false;
						activity.showToast("年龄不到22周岁！");
					}else{
						activity.spouseIdCardValid = true;
					}
				}
			}else{
				// Blank input also empties spouseIdCard, so an earlier valid number is not kept.
				activity.spouseIdCard = "";
				activity.spouseIdCardValid = false;
				activity.showToast("身份证号不能为空！");
			}
		}
	}
}
