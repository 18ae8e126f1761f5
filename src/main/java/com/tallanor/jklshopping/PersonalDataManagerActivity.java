/*
 * Shows the personal-data menu. Four rows open the info, password, mobile-certification and help
 * screens, the back arrow closes the screen, and the exit button runs LogoutTask on the
 * application's shared executor. The MemberAbout taken from the launching intent in onCreate is
 * only passed on to the mobile-certification screen. initViews registers this activity as the
 * single click handler for every control, and onClick tells the controls apart by view id.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MemberAbout;
import com.tallanor.jklshopping.view.LoadingDialog;

public class PersonalDataManagerActivity extends SessionActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;

	private RelativeLayout  personalInfoLayout;
	private RelativeLayout  restPasswordLayout;
	private RelativeLayout mobileCertLayout;
	
	private RelativeLayout helpCenterLayout;
	
	private Button exitButton;
	
	Toast toast;
	private LoadingDialog loadingDialog;
	/** 个人信息 */
	private MemberAbout member;

	/**
	 * The reference is cleared only after a showing dialog has been dismissed, so the next
	 * showLoading builds a new one.
	 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Does nothing while a dialog is already showing, so repeated calls never stack dialogs.
	 * Otherwise it builds a new dialog with the given text that cannot be cancelled.
	 */
	final void showLoading(String text) {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(text);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}

	final void showToast(String text) {
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	  
	  
	/**
	 * Every clickable view registers this activity. A new row needs both a listener here and a
	 * matching case in onClick.
	 */
	protected void initViews(){
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setImageResource(R.drawable.back_left_arrow);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		exitButton = (Button) findViewById(R.id.exits_btn);
		exitButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("个人资料管理");
		
		personalInfoLayout=(RelativeLayout) findViewById(R.id.personal_infor);
		personalInfoLayout.setOnClickListener(this);
		
		restPasswordLayout=(RelativeLayout) findViewById(R.id.personal_rest_password);
		restPasswordLayout.setOnClickListener(this);
		
		mobileCertLayout=(RelativeLayout) findViewById(R.id.personal_mobile_certification);
		mobileCertLayout.setOnClickListener(this);
		
		helpCenterLayout=(RelativeLayout) findViewById(R.id.personal_help_center);
		helpCenterLayout.setOnClickListener(this);
		// Logged-in members whose memberLevel is "3-99" see none of the four entries. Only the back
		// and exit buttons stay reachable.
		if(MyApplication.getInstance().loggedIn){
			if("3-99".equals(MyApplication.getInstance().memberLevel)){
				personalInfoLayout.setVisibility(View.GONE);
				restPasswordLayout.setVisibility(View.GONE);
				mobileCertLayout.setVisibility(View.GONE);
				helpCenterLayout.setVisibility(View.GONE);
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.personal_infor:{
			Intent intent=new Intent(PersonalDataManagerActivity.this,PersonalInfoActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.personal_rest_password:
			Intent popupIntent=new Intent(PersonalDataManagerActivity.this,PersonalRestPassword.class);
			startActivity(popupIntent);
			break;
		case R.id.personal_mobile_certification:
			Intent personal_mobile_certification_Intent = new Intent(
					getApplicationContext(),
					PersonalMobileCertification.class);
			// member comes from this activity's own intent in onCreate and is null when that extra
			// was absent.
			personal_mobile_certification_Intent.putExtra("memberAbout",member);
		 
					startActivity(personal_mobile_certification_Intent);
			break;
		case R.id.personal_help_center:
			Intent helpIntent=new Intent(PersonalDataManagerActivity.this,PersonalHelpCenterActivity.class);
			startActivity(helpIntent);
			break;
		case R.id.exits_btn:
			// The logout runs on the application's executor, off the UI thread, instead of the
			// default AsyncTask executor.
			LogoutTask logoutTask=new LogoutTask(this);
			logoutTask.executeOnExecutor(MyApplication.getInstance().executor, new Void[]{});
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_data_manager_layout);
		// Read before initViews so that onClick has it to pass on.
		member =(MemberAbout) getIntent().getSerializableExtra("memberAbout");
		initViews();
	}

}
