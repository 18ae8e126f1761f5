/*
 * Test base for screens reached from the personal centre: it logs in, opens the "my" tab through
 * ShopTestBase and drives the rest by clicks.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.widget.ListView;


/** The way into the personal centre's screens: the "my" tab and its menu, as a finger goes. */
public abstract class PersonalTestBase extends ShopTestBase {

	/** Logs in, opens the "my" tab and taps its personal data row (the last one). */
	PersonalDataManagerActivity openDataMenu(String number, String password) {
		login(number, password);
		SettingActivity my = openMy();
		ListView menu = (ListView) my.findViewById(R.id.xListView);
		// The last row's index serves as both position and id, so 6 rows give 5; the view passed
		// is null, so only the list's item click listener acts on the tap.
		int last = menu.getAdapter().getCount() - 1;
		menu.performItemClick(null, last, last);
		return (PersonalDataManagerActivity) next(PersonalDataManagerActivity.class);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}
}
