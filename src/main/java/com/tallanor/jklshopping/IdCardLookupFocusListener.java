/*
 * Validates the ID card number when its field loses focus and derives the holder's age, sex and
 * birth date from it. The outcome is written into the activity: idCard, idCardValid, male and
 * birthDate, plus the gender views' backgrounds and the birthday field. A number is accepted only
 * if IdCardValidator passes it and the holder is at least 22.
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

class IdCardLookupFocusListener implements OnFocusChangeListener {
	final RecommendSecondActivity activity;
	IdCardLookupFocusListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){
			if (!TextUtils.isEmpty(activity.idCardEt.getText().toString())&&
					!TextUtils.isEmpty(activity.idCardEt.getText().toString().trim())){
				activity.idCard=activity.idCardEt.getText().toString().trim();
				// Both gender highlights and the birthday are reset before checking, so a rejected
				// number never leaves an earlier result on screen.
				activity.manView.setBackgroundResource(R.drawable.app_list_corner_round3);
				activity.womanView.setBackgroundResource(R.drawable.app_list_corner_round3);
				activity.birthdayEt.setText("");
				if (!IdCardValidator.isValid(activity.idCard)) {
					activity.idCardValid = false;
					activity.showToast("身份证号格式有误，请重新输入！");
				}else {
					long age = 0;
					try {
						// Subtracting dates written as yyyyMMdd numbers and dividing by 10000
						// gives whole years: a difference of 219999 yields 21, so someone one day
						// short of 22 is rejected.
						age = (Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date()))
								- Long.parseLong(IdCardUtil.getBirthDate(activity.idCard).replace("-", ""))) / 10000;
					} catch (Exception e) {
						// If the birth date can't be read, the number is marked invalid and no
						// toast is shown.
						activity.idCardValid=false;
						e.printStackTrace();
						Global.warn("由身份证得到年龄出现异常！");
						return;
					}
					if (age < 22) {
						activity.idCardValid = false;
						activity.showToast("年龄不到22周岁！");
					}else{
						activity.male=IdCardUtil.isMale(activity.idCard);
						if (activity.male){
							activity.manView.setBackgroundResource(R.drawable.app_list_corner_round5);
						}else {
							activity.womanView.setBackgroundResource(R.drawable.app_list_corner_round5);
						}
						activity.birthDate=IdCardUtil.getBirthDate(activity.idCard);
						activity.birthdayEt.setText(activity.birthDate);
						activity.idCardValid = true;
					}
				}
			}else{
				activity.idCard="";
				activity.idCardValid = false;
				activity.showToast("身份证号不能为空！");
			}
		}
	}
}
