/*
 * A Handler that keeps a reference to QuestionActivity and overrides nothing.
 */
package com.tallanor.jklshopping;

import android.os.Handler;

/**
 * The questionnaire screen's handler.
 */
class QuestionHandler extends Handler {
	final QuestionActivity activity;

	QuestionHandler(QuestionActivity activity) {
		this.activity = activity;
	}
}
