/*
 * Screen where the user enters a number in snEditText and taps checkButton. The
 * MemberNoClickListener on that button receives the activity, with its package-level fields and
 * its loading and toast helpers. cartMbNo and cartMbName come from the launching intent.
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

public class AddGoodsForOtherActivity extends SessionActivity {
	private String cartMbNo;
	private String cartMbName;
	private Button checkButton;
	EditText snEditText;
	private LoadingDialog loadingDialog;
	private ImageView backImage;
	Toast toast;
	/** 要查询的其他人的信息 */
	OtherUserInfo otherUserInfo;
	String snText = "";

	/**
	 * Clears the field after dismissing, so the next showLoading builds a new dialog; with no
	 * dialog showing it does nothing.
	 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	final void showLoading(String msg) {
		// A call while a dialog is already showing is ignored, message included. The dialog is not
		// cancelable, so it stays until dismissLoading.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}

	final void showToast(String msg) {
		// Builds a new centered toast on each call, on the application context.
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_goods_for_other_layout);
		Intent i = getIntent();
		cartMbNo = i.getStringExtra("cartMbNo");
		cartMbName = i.getStringExtra("cartMbName");
		snEditText = (EditText) findViewById(R.id.snEt);
		checkButton = (Button) findViewById(R.id.checkBtn);
		backImage = (ImageView) findViewById(R.id.backIv);
		backImage.setOnClickListener(new FinishActivityListener(this));
		checkButton.setOnClickListener(new MemberNoClickListener(this));
	}
}
