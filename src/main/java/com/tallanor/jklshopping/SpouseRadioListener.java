/*
 * Follows the has-spouse radio group. rb1 shows hideLayout and sets hasSpouse; rb2 hides it and
 * clears the flag.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class SpouseRadioListener implements OnCheckedChangeListener {
	final RecommendSecondActivity activity;
	SpouseRadioListener(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rb1:
				activity.hideLayout.setVisibility(View.VISIBLE);
				activity.hasSpouse=true;
				break;
			case R.id.rb2:
				activity.hideLayout.setVisibility(View.GONE);
				activity.hasSpouse=false;
				break;
			// Any other id, including -1 when the group is cleared, changes nothing.
			default:
				break;
		}
	}
}
