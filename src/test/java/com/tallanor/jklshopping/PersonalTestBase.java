package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The way into the personal centre's screens: the "my" tab and its menu, as a finger goes. */
public abstract class PersonalTestBase extends ShopTestBase {

	/** Logs in, opens the "my" tab and taps its personal data row (the last one). */
	PersonalDataManagerActivity openDataMenu(String number, String password) {
		login(number, password);
		SettingActivity my = openMy();
		ListView menu = (ListView) my.findViewById(R.id.xListView);
		int last = menu.getAdapter().getCount() - 1;
		menu.performItemClick(null, last, last);
		return (PersonalDataManagerActivity) next(my, PersonalDataManagerActivity.class).get();
	}

	/** The main screen's "my" tab, once it has loaded the member's profile and menu. */
	SettingActivity openMy() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.tabHost.setCurrentTabByTag("my");
		settle();
		return (SettingActivity) main.getLocalActivityManager().getActivity("my");
	}

	/** Starts the activity the screen asked for, which must be of the class. */
	<T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
		settle();
		return controller;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}
}
