/*
 * Password recovery form: onCreate binds the user-name and phone inputs and gives the back icon
 * and submit button listener objects built with this activity. Those listeners can reach the
 * package-private inputs, the loadingDialog and the handler.
 */
package com.tallanor.jklshopping;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallanor.jklshopping.view.LoadingDialog;

public class FindPasswordActivity extends SessionActivity {
	private ImageView backView;
	private Button submitButton;
	EditText userNameEdit;
	EditText phoneEdit;

	Toast toast;
	LoadingDialog loadingDialog;

	/**
	 * Created during field initialization with this activity, so it exists before onCreate.
	 */
	Handler handler = new PasswordLoadingHandler(this);

	/**
	 * Builds a fresh centred toast each call; the toast field is shadowed and never assigned here.
	 */
	final void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.find_password_layout);

		userNameEdit = (EditText) findViewById(R.id.userNameEt);
		phoneEdit = (EditText) findViewById(R.id.phoneNumEt);
		submitButton = (Button) findViewById(R.id.submitBtn);

		backView = (ImageView) findViewById(R.id.backIv);
		backView.setOnClickListener(new FinishClickListener(this));
		submitButton.setOnClickListener(new FindPasswordClickListener(this));

	}
}
