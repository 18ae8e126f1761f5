/*
 * Shows a member's profile on a read-only screen and opens the edit screen from the title bar.
 * onCreate builds the views and starts a LoadPersonalInfoTask bound to this activity. showLoading
 * and dismissLoading keep at most one LoadingDialog up around that work, and showPersonalInfo
 * copies a PersonalInfo into the labels. onNewIntent rebuilds the layout and then either reloads
 * the profile or redraws the one already held in personalInfo.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.model.PersonalInfo;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.LoadingDialog;

public class PersonalInfoActivity extends SessionActivity implements
		OnClickListener {

	/**
	 * Replaced by a new task on each load, both in onCreate and on a refresh in onNewIntent.
	 */
	LoadPersonalInfoTask infoTask;
	/**
	 * Last loaded profile. It is handed to the edit screen and redrawn by onNewIntent when no
	 * refresh is asked for, and it is null until something assigns it.
	 */
	PersonalInfo personalInfo;

	private LoadingDialog loadingDialog;

	private ImageView backButton;
	private TextView titleView;
	Toast toast;

	/**
	 * Fills each label from the matching getter. The second phone label joins two parts with a
	 * dash, so getTel21() "021" and getTel2() "5550100" show as "021-5550100". Both addresses join
	 * province, city and detail with no separator between them.
	 */
	void showPersonalInfo(PersonalInfo info) {
		Global.warn("personal = " + info);
		((TextView) findViewById(R.id.personal_pg_date2))
				.setText(info.getPgDate());
		((TextView) findViewById(R.id.personal_extend_date)).setText(info
				.getExtendDate());
		((TextView) findViewById(R.id.personal_mb_no)).setText(info.getMbNo());
		((TextView) findViewById(R.id.personal_id_kind)).setText(info.getIdKind());
		((TextView) findViewById(R.id.personal_boss_id)).setText(info.getBossId());
		((TextView) findViewById(R.id.personal_mb_name)).setText(info.getMbName());
		((TextView) findViewById(R.id.personal_birthday2))
				.setText(info.getBirthday());
		((TextView) findViewById(R.id.personal_mate)).setText(info.getMate());
		((TextView) findViewById(R.id.personal_mate_boss_id)).setText(info
				.getMateBossId());
		((TextView) findViewById(R.id.personal_mb_email))
				.setText(info.getEmail());
		((TextView) findViewById(R.id.personal_mb_telphone))
				.setText(info.getTel3());
		((TextView) findViewById(R.id.personal_tel3)).setText(info.getTel21() + "-"
				+ info.getTel2());
		((TextView) findViewById(R.id.personal_mb_address)).setText(info
				.getConsigneeH().getProvince()
				+ info.getConsigneeH().getCity()
				+ info.getConsigneeH().getDetail());
		((TextView) findViewById(R.id.personal_communications_address))
				.setText(info.getConsignee().getProvince() + info.getConsignee().getCity()
						+ info.getConsignee().getDetail());
	}

	/**
	 * Clears the reference after dismissing, so the next showLoading builds a new dialog instead
	 * of reusing a closed one.
	 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Creates a dialog only when none is showing, so repeated calls during a load leave a single
	 * dialog up. The user can cancel it, and PersonalInfoDismissListener receives this activity
	 * when it closes.
	 */
	final void showLoading(String msg) {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setOnDismissListener(new PersonalInfoDismissListener(this));
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setImageResource(R.drawable.back_left_arrow);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("个人信息");
		editButton = (ImageView) findViewById(R.id.right_btn);
		editButton.setImageResource(R.drawable.edit_arrow);
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(this);
	}
	
	private ImageView editButton;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.right_btn:
			// Passes whatever personalInfo holds at click time, so the extra is null until a load
			// has assigned it.
			Intent intent = new Intent(PersonalInfoActivity.this, PersonalEditActivity.class);
			intent.putExtra("personal", personalInfo);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_infor_layout);
		initViews();
		infoTask = new LoadPersonalInfoTask(this);
		infoTask.execute();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the content view discards the filled labels, so the views are bound again and
		// then either reloaded or refilled from the cached profile.
		setContentView(R.layout.personal_infor_layout);
		initViews();
		// reload only when the caller asks for a refresh
		if(intent!=null && "refresh".equals(intent.getStringExtra("tag"))){
			infoTask = new LoadPersonalInfoTask(this);
			infoTask.execute();
		} else if (personalInfo != null) {
			showPersonalInfo(personalInfo);
		}
	}
}
