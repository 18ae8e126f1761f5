/*
 * Lets a member change their password after the form passes local checks. onCreate loads the
 * expected current password from the USERINFO preferences when isSavePassword is set, and
 * otherwise from the application object. The submit button compares the typed old password against
 * that value before starting a PasswordChangeTask with the old and new values. A
 * RestPasswordLoadingHandler bound to this activity has its messages cleared in onDestroy.
 */
package com.tallanor.jklshopping;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.util.ToastUtil;
import com.tallanor.jklshopping.view.LoadingDialog;

public class PersonalRestPassword extends SessionActivity implements
		OnClickListener {

	LoadingDialog loadingDialog;
	SharedPreferences pref;

	boolean isSavePassword;

	/**
	 * Expected current password. It is an empty string when saving is on but no password is
	 * stored.
	 */
	private String oldPassword;
	private ImageView backButton;
	private TextView titleView;
	private Button commitButton;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText repeatPasswordEdit;

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setImageResource(R.drawable.back_left_arrow);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		commitButton = (Button) findViewById(R.id.personal_com_btn);
		commitButton.setOnClickListener(this);
		oldPasswordEdit = (EditText) findViewById(R.id.personal_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.personal_new_password);
		repeatPasswordEdit = (EditText) findViewById(R.id.personal_new_repeatpassword);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("重设密码");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.personal_com_btn:

			// Checks run in order and stop at the first failure: each field must be non-empty, the
			// old password must match oldPassword, and then the new and repeated values must be
			// equal. Every value is trimmed, so " abc " and "abc" count as the same.
			if (TextUtils.isEmpty(oldPasswordEdit.getText().toString().trim())) {
				ToastUtil.showToast(getApplicationContext(), "现在的密码不能为空！");
			} else if (TextUtils.isEmpty(newPasswordEdit.getText().toString()
					.trim())) {
				ToastUtil.showToast(getApplicationContext(), "新密码不能为空！");
			} else if (TextUtils.isEmpty(repeatPasswordEdit.getText()
					.toString().trim())) {
				ToastUtil.showToast(getApplicationContext(), "新密码确认不能为空！");
			} else if (!TextUtils.equals(
					oldPasswordEdit.getText().toString().trim(), oldPassword)) {
				ToastUtil.showToast(getApplicationContext(), "旧密码不正确！");
			} else if (!TextUtils.equals(newPasswordEdit.getText().toString()
					.trim(), repeatPasswordEdit.getText().toString().trim())) {
				ToastUtil.showToast(getApplicationContext(), "新密码与新密码确认不一致！");
			} else {
				// The task receives only the trimmed old and new values; the repeat field serves
				// only the comparison above.
				PasswordChangeTask passwordChangeTask = new PasswordChangeTask(
						this);
				passwordChangeTask.execute(
						oldPasswordEdit.getText().toString().trim(),
						newPasswordEdit.getText().toString().trim());

			}
			break;
		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_rest_password_ayout);
		// Mode 0 keeps these preferences private to this app.
		pref = getSharedPreferences("USERINFO", 0);
		isSavePassword = pref.getBoolean("isSavePassword", false);
		oldPassword = isSavePassword ? pref.getString("password", "")
				: MyApplication.getInstance().password;
		initViews();

	}

	@Override
	public void onDestroy() {
		if (handler != null) {
			// Drops every queued message so none reaches a destroyed activity.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();

	}

	Handler handler = new RestPasswordLoadingHandler(this);
}
