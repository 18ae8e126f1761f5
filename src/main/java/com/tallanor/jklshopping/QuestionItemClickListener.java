/*
 * Edits the tapped question's map in activity.answerMap, then redraws the list so QuestionAdapter
 * reads it again.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;
import java.util.Map;

/**
 * Answers a question by tapping an option: one option of a single-choice question replaces the
 * others, an option of a multiple-choice one ("2") flips. Stored answers ("2" display) stay as they
 * are.
 */
class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionActivity activity;

	QuestionItemClickListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		QuestionAdapter adapter = (QuestionAdapter) parent.getAdapter();
		// When displayType is "2" the map is left untouched, but the list is still refreshed.
		if (!"2".equals(activity.displayType)) {
			Map itemMap = (Map) activity.answerMap.get(adapter.questionId);
			Object no = adapter.nos.get(position);
			// selected is read before any clearing. Tapping the option already chosen in a
			// single-choice question therefore clears every option and stores false, which leaves
			// no answer. Example: {A: true, B: false}, tap A: all become false, then A = !true =
			// false.
			boolean selected = Boolean.TRUE.equals(itemMap.get(no));
			if (!"2".equals(adapter.questionDiv)) {
				// Entry.setValue changes the map in place, so no entries are added or removed.
				for (Iterator iterator = itemMap.entrySet().iterator(); iterator.hasNext();) {
					((Map.Entry) iterator.next()).setValue(false);
				}
			}
			itemMap.put(no, !selected);
		}
		adapter.notifyDataSetChanged();
	}
}
