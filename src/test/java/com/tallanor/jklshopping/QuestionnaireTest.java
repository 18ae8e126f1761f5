/*
 * Tests QuestionActivity, built from an intent that carries two questions with their option ids
 * and stored answers. The tests find each question's row in the container by index and tap its
 * CheckBox options. With display type "1" they check the answer rules and the JSON in the result
 * intent; with "2" they check that the stored answers are shown and cannot be changed.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.custom.vg.list.CustomListView;
import com.tallanor.jklshopping.model.Question;

/** The questionnaire, opened by an intent with its questions (nothing in the app starts it). */
public class QuestionnaireTest extends ShopTestBase {

	/**
	 * Question 100 takes one choice and question 200 several, as the first test shows. The last
	 * list holds the stored answer ids (102; 201 and 203), which only the display type "2" test
	 * expects to see checked.
	 */
	private QuestionActivity open(String displayType) {
		ArrayList<Question> questions = new ArrayList<Question>();
		questions.add(new Question("100", "您从哪里了解到本商城？", "1", Arrays.asList("朋友介绍", "广告", "其他"),
				Arrays.asList("101", "102", "103"), new ArrayList<String>(Arrays.asList("102"))));
		questions.add(new Question("200", "您关心哪些商品？", "2", Arrays.asList("营养品", "日用品", "美容品"),
				Arrays.asList("201", "202", "203"), new ArrayList<String>(Arrays.asList("201", "203"))));
		Intent intent = new Intent().putExtra("questionList", questions).putExtra("dispaly_type", displayType);
		return Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
	}

	/**
	 * Child i of the container is question i's row, and the children of its CustomListView are
	 * that question's options, in the order given to Question.
	 */
	private static CustomListView options(QuestionActivity a, int question) {
		LinearLayout container = (LinearLayout) a.findViewById(R.id.container);
		return (CustomListView) container.getChildAt(question).findViewById(R.id.customListView);
	}

	private static CheckBox option(QuestionActivity a, int question, int option) {
		return (CheckBox) options(a, question).getChildAt(option);
	}

	@Test
	public void answersByChoiceAndSubmitsOnlyWhenAllAreAnswered() {
		QuestionActivity a = open("1");
		LinearLayout container = (LinearLayout) a.findViewById(R.id.container);
		assertEquals(2, container.getChildCount());
		assertEquals("您从哪里了解到本商城？",
				((TextView) container.getChildAt(0).findViewById(R.id.questionTitleTv)).getText().toString());
		assertEquals("广告", option(a, 0, 1).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.submitBtn).getVisibility());

		// Only question 100 has an answer at this point, so submitting is refused and the screen
		// stays open.
		option(a, 0, 0).performClick();
		a.findViewById(R.id.submitBtn).performClick();
		assertEquals("请回答所有问题！", latestToast());
		assertFalse(a.isFinishing());

		// one choice replaces the other in a single-choice question; several stay in a multiple one
		option(a, 0, 2).performClick();
		option(a, 1, 0).performClick();
		option(a, 1, 1).performClick();
		assertFalse(option(a, 0, 0).isChecked());
		assertTrue(option(a, 0, 2).isChecked());
		assertTrue(option(a, 1, 0).isChecked() && option(a, 1, 1).isChecked());
		option(a, 1, 1).performClick();
		assertFalse(option(a, 1, 1).isChecked());

		// The stored answers play no part with display type "1": the result holds only the taps.
		// Question 100 gives 103, the last option tapped, which replaced 101. Question 200 gives
		// 201 alone, because 202 was tapped twice and 203 was never tapped.
		a.findViewById(R.id.submitBtn).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("{\"question_list\": [{\"questionId\":\"100\",\"answerId\": [\"103\"]},"
				+ "{\"questionId\":\"200\",\"answerId\": [\"201\"]}]}",
				shadowOf(a).getResultIntent().getStringExtra("answer"));
	}

	@Test
	public void displayTypeTwoShowsTheStoredAnswers() {
		// With display type "2" the submit button is GONE, the stored ids 102, 201 and 203 are
		// checked, a tap leaves the checks as they were, and the back icon closes the screen.
		QuestionActivity a = open("2");
		assertEquals(View.GONE, a.findViewById(R.id.submitBtn).getVisibility());
		assertTrue(option(a, 0, 1).isChecked());
		assertFalse(option(a, 0, 0).isChecked());
		assertTrue(option(a, 1, 0).isChecked() && option(a, 1, 2).isChecked());
		// the stored answers are not changed by a tap
		option(a, 0, 0).performClick();
		assertFalse(option(a, 0, 0).isChecked());
		assertTrue(option(a, 0, 1).isChecked());
		a.findViewById(R.id.backIv).performClick();
		assertTrue(a.isFinishing());
	}
}
