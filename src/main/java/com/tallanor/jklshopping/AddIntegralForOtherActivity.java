/*
 * Screen for entering a number and a password, where checkButton goes to PasswordConfirmListener.
 * That listener receives the activity with its package-level fields and helpers. The number field
 * starts filled from the intent's cartMbNo, and the back icon goes to AddIntegralCloseListener.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallanor.jklshopping.model.OtherUserInfo;
import com.tallanor.jklshopping.view.LoadingDialog;

public class AddIntegralForOtherActivity extends  SessionActivity {
	String cartMbNo;
	private String cartMbName;
	private Button checkButton;
	private EditText snEditText;
	private LoadingDialog loadingDialog;
	private ImageView backImage;
	/** 密码的输入 */
	EditText passwordEditText;
	Toast toast;
	/** 要查询的其他人的信息 */
	OtherUserInfo otherUserInfo;
	String snText = "";
	String passwordText = "";

	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Only one loading dialog at a time: a call while one shows is ignored. The user cannot cancel
	 * the dialog, so only dismissLoading closes it.
	 */
	final void showLoading(String msg) {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}

	final void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_integral_for_other_layout);
		Intent i = getIntent();
		cartMbNo = i.getStringExtra("cartMbNo");
		cartMbName = i.getStringExtra("cartMbName");
		snEditText = (EditText) findViewById(R.id.snEt);
		passwordEditText = (EditText) findViewById(R.id.passwordEt);
		checkButton = (Button) findViewById(R.id.checkBtn);
		backImage = (ImageView) findViewById(R.id.backIv);
		// Prefills both the field and snText from cartMbNo so the number is there without typing;
		// an absent extra leaves snText null rather than its empty default.
		snEditText.setText(cartMbNo);
		snText = cartMbNo;
		backImage.setOnClickListener(new AddIntegralCloseListener(this));
		checkButton.setOnClickListener(new PasswordConfirmListener(this));
	}
}
