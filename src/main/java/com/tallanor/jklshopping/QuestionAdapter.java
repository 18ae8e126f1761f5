/*
 * List adapter for the options of one question. names gives each row's label and nos the option
 * number at the same index; that number is the key in this question's map inside
 * activity.answerMap. Each row is a CheckBox whose checked state is read from that map.
 * QuestionItemClickListener changes answers by editing the map and then calling
 * notifyDataSetChanged.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.List;
import java.util.Map;

/**
 * The options of one question, each checked as its entry in the activity's answerMap says.
 */
class QuestionAdapter extends BaseAdapter {
	final QuestionActivity activity;
	private final Context context;
	final String questionId;
	/** "2" takes several options; any other value one. */
	final String questionDiv;
	/**
	 * names and nos must have the same length and the same order. getCount uses names only.
	 */
	private final List names;
	final List nos;

	QuestionAdapter(QuestionActivity activity, Context context, String questionId,
			String questionDiv, List names, List nos) {
		this.activity = activity;
		this.context = context;
		this.questionId = questionId;
		this.questionDiv = questionDiv;
		this.names = names;
		this.nos = nos;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated for every call, and convertView is never reused.
		CheckBox optionView = (CheckBox) LayoutInflater.from(context).inflate(
				R.layout.question_option_item, parent, false);
		optionView.setText((String) names.get(position));
		// answerMap must hold a map for questionId, otherwise itemMap is null and the next line
		// throws. A missing entry, or one that is not TRUE, leaves the box unchecked. Example: {A:
		// true, B: false} checks only option A.
		Map itemMap = (Map) activity.answerMap.get(questionId);
		optionView.setChecked(Boolean.TRUE.equals(itemMap.get(nos.get(position))));
		return optionView;
	}
}
