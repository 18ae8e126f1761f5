/*
 * Item click handler for AccountQueryActivity's menu list. It routes by row position alone, so the
 * order of the rows must match the cases below.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Each row position has a fixed meaning: 0 opens the dealer integral query, 1 and 2 start the two
 * query tasks, and 3 opens HideContentActivity. Other positions do nothing.
 */
class SellerMenuClickListener implements AdapterView.OnItemClickListener {
	final AccountQueryActivity activity;
	/**
	 * Holds the Intent last built for row 0. Row 3 uses a local Intent instead.
	 */
	Intent intent;

	SellerMenuClickListener(AccountQueryActivity accountqueryactivity) {
		activity = accountqueryactivity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		default:
			break;

		case 0: // '\0'
			intent = new Intent(activity.getApplicationContext(),
					DealerIntegralQueryActivity.class);
			// Rows 0 and 3 both pass memberInfo as "memberAbout".
			intent.putExtra("memberAbout", activity.memberInfo);
			activity.startActivity(intent);
			break;

		case 1: // '\001'
			(new JiaBiQueryTask(activity)).execute(new Void[0]);
			break;

		case 2: // '\002'
			(new AccountQueryTask(activity)).execute(new Void[0]);
			break;

		case 3: // '\003'
			Intent hideIntent = new Intent(activity.getApplicationContext(),
					HideContentActivity.class);
			hideIntent.putExtra("memberAbout", activity.memberInfo);
			activity.startActivity(hideIntent);
			break;
		}
	}

}
