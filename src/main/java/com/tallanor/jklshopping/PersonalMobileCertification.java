/*
 * Verifies a member's mobile number in two steps: a request for a code, then a submission of the
 * number together with that code. The number field cannot be edited and is filled in initViews,
 * which prefers the application's stored mobile over the MemberAbout passed in the intent. Each
 * button validates its input first and then runs a MobileVerifyTask bound to this activity,
 * passing the number, the code and an action name. A MobileCertLoadingHandler holds callbacks, and
 * onDestroy clears them.
 */
package com.tallanor.jklshopping;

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
import com.tallanor.jklshopping.model.MemberAbout;
import com.tallanor.jklshopping.util.ToastUtil;
import com.tallanor.jklshopping.util.Validator;
import com.tallanor.jklshopping.view.LoadingDialog;

public class PersonalMobileCertification extends SessionActivity implements
		OnClickListener {

	/**
	 * Checks the trimmed number for emptiness first and format second, and shows a toast for the
	 * first failure only. Because the field cannot be edited, a missing memberInfo leaves it
	 * empty, and this check then always fails.
	 */
	private boolean checkMobile() {
		boolean result = false;
		if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
			ToastUtil.showToast(getApplicationContext(), "手机号码不能为空！");
		} else if (!Validator.isMobileNumber(mobileEdit.getText().toString().trim())) {
			ToastUtil.showToast(getApplicationContext(), "手机号码格式错误！");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Only requires a non-empty trimmed code; it does not check the code's format.
	 */
	private boolean checkCode() {
		boolean result = true;
		if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
			result = false;
			ToastUtil.showToast(getApplicationContext(), "验证码不能为空！");
		}
		return result;
	}

	private MemberAbout memberInfo;

	LoadingDialog loadingDialog;

	private ImageView backButton;
	private TextView titleView;
	private EditText mobileEdit;
	private EditText codeEdit;
	private Button getCodeButton;
	private Button commitButton;

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setImageResource(R.drawable.back_left_arrow);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		mobileEdit = (EditText) findViewById(R.id.personal_mobile);
		codeEdit = (EditText) findViewById(R.id.personal_checkcode);
		getCodeButton = (Button) findViewById(R.id.personal_get_code_btn);
		getCodeButton.setOnClickListener(this);
		commitButton = (Button) findViewById(R.id.personal_com_btn);
		commitButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("手机认证");
		// With focus and input disabled, the number can only come from the code below.
		mobileEdit.setFocusable(false);
		mobileEdit.setFocusableInTouchMode(false);
		mobileEdit.setEnabled(false);
		if (memberInfo != null) {
			// prefer the number kept by the application over the member's own
			if (!TextUtils.isEmpty(MyApplication.getInstance().mobile)) {
				mobileEdit.setText(MyApplication.getInstance().mobile);
			} else {
				mobileEdit.setText(memberInfo.getTelphone());
			}
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.personal_get_code_btn:
			if (checkMobile()) {
				MobileVerifyTask verifyTask = new MobileVerifyTask(this);
				// Both buttons use the same task and are told apart by the third argument. No code
				// exists yet at this step, so an empty one is passed.
				verifyTask.execute(mobileEdit.getText().toString().trim(), "",
						"SendCheckCode");
			}

			break;
		case R.id.personal_com_btn:
			if (checkMobile() && checkCode()) {
				MobileVerifyTask verifyTask = new MobileVerifyTask(this);
				verifyTask.execute(
						mobileEdit.getText().toString().trim(),
						codeEdit.getText().toString().trim(), "MobileCert");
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
		setContentView(R.layout.personal_mobile_certification_layout);
		// Must run before initViews, which reads memberInfo to fill the number.
		memberInfo = (MemberAbout) getIntent().getSerializableExtra(
				"memberAbout");
		initViews();
	}

	@Override
	public void onDestroy() {
		if (handler != null) {
			// A null token removes every pending callback and message, so none of them runs after
			// the activity is gone.
			handler.removeCallbacksAndMessages(null);

		}
		super.onDestroy();

	}

	Handler handler = new MobileCertLoadingHandler(this);
}
