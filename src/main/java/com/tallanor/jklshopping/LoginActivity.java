/*
 * Shows the login form and remembers the user through the USERINFO preferences file. onCreate
 * reads the isSavePassword flag, and initViews uses it to tick the checkbox and prefill the stored
 * name and password. The listeners and LoginHandler are built with this activity. saveUserInfo
 * writes a logged-in user to the preferences and copies the user's fields into the MyApplication
 * singleton, and the back key closes the screen while setting exitLogin.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.UserInfo;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.LoadingDialog;

public class LoginActivity extends SessionActivity {
	EditText userNameInput;
	EditText passwordInput;
	Toast toast;
	/**
	 * Read from preferences in onCreate; saveUserInfo uses its value at save time to decide
	 * whether the password is kept.
	 */
	boolean savePassword;
	LoadingDialog loadingDialog;
	private TextView forgetPasswordText;
	private TextView alertText;
	private Button loginButton;
	private Button backButton;
	private CheckBox savePasswordBox;
	private SharedPreferences userPrefs;
	Handler handler = new LoginHandler(this);

	private void initViews() {
		this.userNameInput = (EditText) this.findViewById(R.id.userNameEt);
		this.passwordInput = (EditText) this.findViewById(R.id.userPasswordEt);
		this.forgetPasswordText = (TextView) this
				.findViewById(R.id.btnForgetPsw);
		this.alertText = (TextView) this.findViewById(R.id.alertTv);
		this.loginButton = (Button) this.findViewById(R.id.loginBtn);
		this.savePasswordBox = (CheckBox) this
				.findViewById(R.id.checkBox_savePassword);
		this.backButton = (Button) this.findViewById(R.id.backIv);
		this.savePasswordBox.setChecked(this.savePassword);
		// Without the flag, both inputs keep their layout text.
		if (this.savePassword) {
			this.userNameInput.setText(this.userPrefs.getString("username",
					""));
			this.passwordInput.setText(this.userPrefs.getString("password",
					""));
		}
		// Paint flag 8 underlines the text
		this.forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		this.forgetPasswordText
				.setMovementMethod(LinkMovementMethod.getInstance());
		this.forgetPasswordText
				.setOnClickListener(new LoginFindPasswordListener(this));
		this.alertText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		this.alertText.setMovementMethod(LinkMovementMethod.getInstance());
		this.alertText.setOnClickListener(new AlertTextClickListener(this));
		this.savePasswordBox
				.setOnCheckedChangeListener(new LoginRememberListener(this));
		this.loginButton.setOnClickListener(new LoginSubmitListener(this));
		this.backButton.setClickable(true);
		this.backButton.setOnClickListener(new LoginExitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(1);
		this.setContentView(R.layout.login_layout);
		// Preferences must be loaded before initViews, which reads them for the checkbox and the
		// prefill.
		this.userPrefs = this.getSharedPreferences("USERINFO", 0);
		this.savePassword = this.userPrefs.getBoolean("isSavePassword", false);
		this.initViews();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;
		// Only the first ACTION_DOWN of the back key is handled here; repeats and all other keys
		// go to the superclass. result starts as true, so exitLogin becomes true. The method then
		// returns false without calling super, so the default back handling never sees this press.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			MyApplication.getInstance().exitLogin = result;
			this.finish();
			Global.warn("LoginActivity exitLogin = "
					+ MyApplication.getInstance().exitLogin);
			result = false;
		} else {
			result = super.dispatchKeyEvent(event);
		}

		return result;
	}

	final void showToast(String text) {
		Toast toast = Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Every value is written with its own edit and commit, which makes three separate synchronous
	 * writes. When savePassword is false, an empty string replaces the stored password, so the
	 * next prefill leaves that field empty. The application fields always receive the real
	 * password and token, whatever the flag.
	 */
	public void saveUserInfo(UserInfo userInfo) {
		this.userPrefs.edit().putString("username", userInfo.getUserName()).commit();
		this.userPrefs.edit().putString("password", this.savePassword ? userInfo.getPassword() : "")
				.commit();
		this.userPrefs.edit().putBoolean("isSavePassword", this.savePassword)
				.commit();
		MyApplication.getInstance().loggedIn = true;
		MyApplication.getInstance().username = userInfo.getUserName();
		MyApplication.getInstance().password = userInfo.getPassword();
		MyApplication.getInstance().token = userInfo.getToken();
		MyApplication.getInstance().mbName = userInfo.getMbName();
		MyApplication.getInstance().realIdKind = userInfo.getRealIdKind();
		MyApplication.getInstance().memberLevel = userInfo.getIdKindSo();
		MyApplication.getInstance().point = userInfo.getPoint();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
