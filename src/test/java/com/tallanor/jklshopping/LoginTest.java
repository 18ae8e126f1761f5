/*
 * Covers logging in from MainActivity's my tab, which starts LoginActivity when no one is logged
 * in, and also finding a password, logging out and session expiry. The MainActivity controller is
 * kept in a field so that backToMain can pause and resume it, and so that a new intent can be
 * delivered to it. Tests fill LoginActivity's fields through submit, read toasts and the
 * MyApplication state, and check what the stub server recorded, such as the SMS that carries a new
 * password.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.tallanor.jklshopping.app.MyApplication;

import stub.LoginProfileRoutes;
import stub.StubServer;

/** Log in, find password, log out and session expiry, from the "my" tab of the main screen. */
public class LoginTest extends ShopTestBase {

	/**
	 * Kept as a controller rather than as the activity, so later steps in a test can drive its
	 * lifecycle and hand it new intents.
	 */
	private ActivityController<MainActivity> main;

	/** Starts the main screen and opens the "my" tab. */
	private MainActivity openMyTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		// Switching to the my tab while logged out makes the tab start LoginActivity, which next
		// then picks up.
		main.get().tabHost.setCurrentTabByTag("my");
		settle();
		return main.get();
	}

	private SettingActivity my() {
		// The my tab's content is a child activity held by MainActivity's local activity manager
		// under the tag my.
		return (SettingActivity) main.get().getLocalActivityManager().getActivity("my");
	}

	/** The main screen comes back to the front (another screen on top of it closed). */
	private void backToMain() {
		main.pause().resume();
		settle();
	}

	private void submit(LoginActivity login, String number, String password) {
		((EditText) login.findViewById(R.id.userNameEt)).setText(number);
		((EditText) login.findViewById(R.id.userPasswordEt)).setText(password);
		login.findViewById(R.id.loginBtn).performClick();
		settle();
	}

	@Test
	public void logInFromTheMyTab() {
		openMyTab();
		LoginActivity login = next(LoginActivity.class);
		// The number is checked first, then the password, then the credentials; a number made only
		// of spaces counts as empty, as does a password made only of a space, and the screen stays
		// open on all three errors.
		submit(login, "  ", "111111");
		assertEquals("会员编号不能为空！", latestToast());
		submit(login, "10000001", " ");
		assertEquals("会员密码不能为空！", latestToast());
		submit(login, "10000001", "999999");
		assertEquals("会员编号或密码错误！", latestToast());
		assertFalse(login.isFinishing());

		((CheckBox) login.findViewById(R.id.checkBox_savePassword)).setChecked(true);
		submit(login, "10000001", "111111");
		assertTrue(login.isFinishing());
		MyApplication app = MyApplication.getInstance();
		assertTrue(app.loggedIn);
		assertEquals("10000001", app.username);
		assertEquals("张一", app.mbName);
		assertEquals("1-01", app.memberLevel);
		assertFalse(app.token.isEmpty());

		// the "my" tab now shows the member
		backToMain();
		assertNotNull(my().findViewById(R.id.pvTv));

		// "remember password" fills the fields next time
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("10000001", ((EditText) again.findViewById(R.id.userNameEt)).getText().toString());
		assertEquals("111111", ((EditText) again.findViewById(R.id.userPasswordEt)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.checkBox_savePassword)).isChecked());
		// without "remember password" the password is not kept
		((CheckBox) again.findViewById(R.id.checkBox_savePassword)).setChecked(false);
		submit(again, "10000001", "111111");
		// Without the box ticked, the saved password becomes an empty string instead of being
		// removed, so the default null is not returned.
		assertEquals("", again.getSharedPreferences("USERINFO", 0).getString("password", null));
	}

	@Test
	public void leavingLoginGoesBackToTheHomeTab() {
		MainActivity mainScreen = openMyTab();
		LoginActivity login = next(LoginActivity.class);
		// The back key finishes the login screen and sets exitLogin; when MainActivity resumes, it
		// shows a toast, goes back to the home tab and clears the flag.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		assertTrue(MyApplication.getInstance().exitLogin);
		backToMain();
		assertTrue(ShadowToast.showedToast("请您先登录！"));
		assertEquals("home", mainScreen.tabHost.getCurrentTabTag());
		assertFalse(MyApplication.getInstance().exitLogin);

		// the back button does the same
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.backIv).performClick();
		assertTrue(login.isFinishing());
		assertTrue(MyApplication.getInstance().exitLogin);
	}

	@Test
	public void findPasswordSendsANewOneThatLogsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btnForgetPsw).performClick();
		FindPasswordActivity find = next(FindPasswordActivity.class);
		EditText number = (EditText) find.findViewById(R.id.userNameEt);
		EditText phone = (EditText) find.findViewById(R.id.phoneNumEt);
		// The number is checked first and then the phone, both before any request is sent; the
		// mismatch message needs settle() because it comes from the server.
		find.findViewById(R.id.submitBtn).performClick();
		assertEquals("会员编号不能为空！", latestToast());
		number.setText("10000002");
		find.findViewById(R.id.submitBtn).performClick();
		assertEquals("手机号码不能为空！", latestToast());
		phone.setText("13800000001");
		find.findViewById(R.id.submitBtn).performClick();
		settle();
		assertEquals("会员编号与手机号码不符！", latestToast());
		assertFalse(find.isFinishing());

		phone.setText("13800000002");
		find.findViewById(R.id.submitBtn).performClick();
		settle();
		assertEquals("请使用短信中的新密码登录我的商城！", latestToast());
		assertTrue(find.isFinishing());
		// The SMS is the fixed prefix followed by the new password, so cutting off the prefix
		// leaves the password to log in with.
		String sms = StubServer.lastSms("13800000002");
		assertTrue(sms.startsWith(LoginProfileRoutes.PASSWORD_SMS));
		login("10000002", sms.substring(LoginProfileRoutes.PASSWORD_SMS.length()));
		assertEquals("10000002", MyApplication.getInstance().username);
	}

	@Test
	public void logOutEndsTheTokenAndShowsTheMyTabLoggedOut() {
		login("10000001", "111111");
		String token = MyApplication.getInstance().token;
		MainActivity mainScreen = openMyTab();
		ListView menu = (ListView) my().findViewById(R.id.xListView);
		// Row 5 of the my menu opens the personal data screen, whose exit button logs out.
		menu.performItemClick(null, 5, 5);
		PersonalDataManagerActivity data = next(PersonalDataManagerActivity.class);
		data.findViewById(R.id.exits_btn).performClick();
		settle();
		assertEquals("退出成功！", latestToast());
		assertTrue(data.isFinishing());
		assertFalse(MyApplication.getInstance().loggedIn);
		assertEquals("my", mainScreen.tabHost.getCurrentTabTag());
		backToMain();
		// Once logged out, the resumed my tab starts LoginActivity again.
		nextScreen(LoginActivity.class);

		// the old token is refused: the profile request answers "session ended"
		MyApplication.getInstance().loggedIn = true;
		// Restoring the old token makes the resumed tab request the profile with a token the
		// server has already ended.
		MyApplication.getInstance().token = token;
		backToMain();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(my().getString(R.string.session_error), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void expiredSessionLeadsToTheLoginScreen() {
		login("10000003", "333333");
		// Resetting the stub server drops the token that login got, so opening the my tab brings
		// up the session error dialog.
		StubServer.reset();
		MainActivity mainScreen = openMyTab();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(my().getString(R.string.session_error), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(MyApplication.getInstance().loggedIn);
		// Confirming the dialog starts MainActivity with the tag my instead of switching tabs in
		// place.
		Intent intent = shadowOf(mainScreen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("my", intent.getStringExtra("tag"));
		// MainActivity (singleTask) is on top: it pauses, takes the intent and resumes
		main.pause().newIntent(intent).resume();
		settle();
		assertEquals("my", mainScreen.tabHost.getCurrentTabTag());
		nextScreen(LoginActivity.class);

		// a screen of its own (log out with the ended token) closes and goes the same way
		MyApplication.getInstance().loggedIn = true;
		// The personal data screen is built on its own here; its exit request carries the ended
		// token, so confirming the session dialog finishes it and starts a screen with the tag my.
		PersonalDataManagerActivity data = Robolectric.buildActivity(PersonalDataManagerActivity.class).setup()
				.get();
		data.findViewById(R.id.exits_btn).performClick();
		settle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(data.isFinishing());
		assertEquals("my", shadowOf(data).getNextStartedActivity().getStringExtra("tag"));
	}
}
