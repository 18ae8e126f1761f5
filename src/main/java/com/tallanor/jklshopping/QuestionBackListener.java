/*
 * Back button of the questionnaire. It finishes without calling setResult, so the opener receives
 * the default canceled result.
 */
package com.tallanor.jklshopping;

import android.view.View;

/**
 * Closes the questionnaire without submitting.
 */
class QuestionBackListener implements View.OnClickListener {
	final QuestionActivity activity;

	QuestionBackListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
