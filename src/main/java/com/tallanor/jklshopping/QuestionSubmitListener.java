/*
 * Submit button of the questionnaire. It returns the answers to the screen that opened it only
 * when every question has been answered.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tallanor.jklshopping.util.ToastUtil;

/**
 * Refuses until every question has an answer; then hands the answers as JSON back to the screen
 * that opened the questionnaire and closes it.
 */
class QuestionSubmitListener implements View.OnClickListener {
	final QuestionActivity activity;

	QuestionSubmitListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.allAnswered()) {
			ToastUtil.showToast(activity.getApplicationContext(), "请回答所有问题！");
			return;
		}
		Intent data = new Intent();
		// The opener reads the JSON from the "answer" extra along with RESULT_OK. A refused submit
		// sets no result.
		data.putExtra("answer", activity.buildAnswerJson());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
