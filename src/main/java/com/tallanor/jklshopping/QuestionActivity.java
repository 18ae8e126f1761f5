/*
 * Builds a questionnaire screen from a serialized list of Question objects and tracks which
 * options are selected. bindViews inflates one item per question, each with a CustomListView of
 * options fed by a QuestionAdapter. It also records each question in answerMap as a map from
 * option number to a selected flag. In display type "2" the submit button is hidden and stored
 * responses are pre-marked; in type "1" the button is shown. allAnswered and buildAnswerJson both
 * read answerMap, so they depend on bindViews having filled it.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.model.Question;
import com.tallanor.jklshopping.view.LoadingDialog;
import com.custom.vg.list.CustomListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷页面：选择问题的答案
 */
public class QuestionActivity extends BaseActivity {
	
	private ImageView backButton;
	private Button submitButton;
	
	private LinearLayout container;// 父view

	private ArrayList questionList;// 题目数据
	private LayoutInflater layoutInflater;// 条目装载器
	Toast toast;
	LoadingDialog loadingDialog;
	
	/**
	 * Maps each question id to a LinkedHashMap of option number to Boolean. Insertion order keeps
	 * questions and options in display order when the JSON is built.
	 */
	Map answerMap = new LinkedHashMap();
	
	Handler handler = new QuestionHandler(this);
	
	/**
	 * 是否所有的都已经选择
	 */
	final boolean allAnswered(){
		// Returns false at the first question with no true flag, and returns true for an empty
		// map. For example, {q1: {a: false, b: true}, q2: {c: false}} passes q1 and returns false
		// at q2.
		for (Iterator iterator = answerMap.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			// 这是选项	
			Map itemMap = (Map) entry.getValue();		
			boolean hasAnswer = false;
			for (Iterator optionIterator = itemMap.entrySet().iterator(); optionIterator
					.hasNext();) {
				Map.Entry optionEntry = (Map.Entry) optionIterator.next();		
				if ((Boolean)optionEntry.getValue()) {
					hasAnswer = true;
					break;
				}
			}
			
			if ( !hasAnswer ) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * 构建json答案
	 * {
	 * "question_list": [
	 * {
	 * "questionId": "100",
	 * "answerId": ["101", "102"]
	 * },
	 * {
	 * "questionId": "200",
	 * "answerId": ["201", "202"]
	 * }
	 * ]	
	 * }
	 */
	final String buildAnswerJson(){
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("\"question_list\": [");
		
		for (Iterator iterator = answerMap.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			builder.append("{");
			// 这是问题
			builder.append("\"questionId\":").append("\"").append((String) entry.getKey()).append("\",");
			Map itemMap = (Map) entry.getValue();
			//  "answerId": ["101", "102"]
			builder.append("\"answerId\": [");
			for (Iterator optionIterator = itemMap.entrySet().iterator(); optionIterator
					.hasNext();) {
				Map.Entry optionEntry = (Map.Entry) optionIterator.next();
				if ((Boolean)optionEntry.getValue()) {	
					// Each selected option id is written followed by a comma.
					builder.append("\"").append((String) optionEntry.getKey()).append("\",");
				}
			}
			// Removes the comma after the last selected option, which presumes at least one option
			// of this question is true, the condition allAnswered checks.
			builder.deleteCharAt(builder.length()-1);
			builder.append("]");
			builder.append("},");
		}
		
		// Removes the comma after the last question object, so two questions give
		// {"question_list": [{...},{...}]}. This presumes answerMap is not empty.
		builder.deleteCharAt(builder.length()-1);
		builder.append("]");
		builder.append("}");
		
		return builder.toString();
	}
	
	private void bindViews(){
		backButton = (ImageView) findViewById(R.id.backIv);
		submitButton = (Button) findViewById(R.id.submitBtn);
		container = (LinearLayout) findViewById(R.id.container);
		backButton.setOnClickListener(new QuestionBackListener(this));
		submitButton.setOnClickListener(new QuestionSubmitListener(this));
		// Any other value, including null from a missing extra, leaves the submit button as laid
		// out.
		if ("2".equals(displayType)) {
            submitButton.setVisibility(View.GONE);
		} else if ("1".equals(displayType)){
			submitButton.setVisibility(View.VISIBLE);
		} 
		
		// 构建问题
		if (questionList != null && questionList.size() > 0) {
			for (int i = 0; i < questionList.size(); i++) {			
				Question question = (Question) questionList.get(i);
				//  "answerId": {"101": true, "102": false}
				Map itemMap = new LinkedHashMap();
				// Keyed by question id, so a repeated id replaces the earlier entry and keeps only
				// the later question's options.
				answerMap.put(question.getId(), itemMap);
				
				View item = layoutInflater.inflate(R.layout.question_item, null);
				TextView subjectTv = (TextView) item.findViewById(R.id.questionTitleTv);
				CustomListView lv = (CustomListView) item.findViewById(R.id.customListView);
				List items = question.getItemNames();// 问题的选项
				List itemNos = question.getItemNos();
				// 默认所有选项均未选中
				for (Iterator iterator = itemNos.iterator(); iterator.hasNext();) {
					itemMap.put((String)iterator.next(), false);
				}
				
				if ("2".equals(displayType)) {
					// 回显的时候，遍历答案, 再自己的容器里面找到对应的名字和选中状态
					ArrayList resp = question.getResponses();
					if (resp != null && resp.size() > 0) {
						for (Iterator iterator = resp.iterator(); iterator
								.hasNext();) {
							// Each stored response is marked true. A response that is not among
							// the option numbers is added as a new key, and buildAnswerJson would
							// then include it.
							itemMap.put((String)iterator.next(), true);
						}
					}
				}
				
				subjectTv.setText(question.getTitle());
				QuestionAdapter adapter = new QuestionAdapter(this, this, question.getId(), question.getQuestionDiv(), items, itemNos);
				lv.setDividerHeight(10);
				lv.setDividerWidth(10);
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new QuestionItemClickListener(this));
				container.addView(item);
			}
		}	
		
	}
	
	
	/**
	 * Defaults to fill-in mode, but onCreate overwrites it from the intent before bindViews runs,
	 * so a missing extra makes it null.
	 */
	String displayType = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.question_answer_layout);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Must be read before bindViews, which inflates one item per element and casts each
		// element to Question.
		questionList = (ArrayList) getIntent().getSerializableExtra("questionList");
		// 问卷类型：1＝填写；2＝显示
		displayType = getIntent().getStringExtra("dispaly_type");
		bindViews();
	}
}
