/*
 * Shows the help page address as underlined, clickable text and the app's version, with a back
 * arrow that closes the screen. Tapping the address builds a VIEW intent from the text view's
 * current text and starts whichever activity handles that URI. onClick tells the two controls
 * apart by view id.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.LoadingDialog;

public class PersonalHelpCenterActivity extends Activity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;

	private TextView versionView;
	
	private TextView helpUrlView;//帮助
	
	LoadingDialog loadingDialog;
	private Handler handler = new HelpCenterLoadingHandler(this) ;
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setImageResource(R.drawable.back_left_arrow);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		helpUrlView=(TextView) findViewById(R.id.help_Url);
		helpUrlView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		helpUrlView.setMovementMethod(LinkMovementMethod.getInstance());//文本框内可以点击
		helpUrlView.setText("https://www.shop.example/NewMBST/helps.php");
		helpUrlView.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("帮助中心");
		
		versionView=(TextView) findViewById(R.id.versionName);
		// The label reads v followed by the versionName held on the application singleton.
		versionView.setText("当前版本号：v"+MyApplication.getInstance().versionName);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			 finish();
			break;
		case R.id.help_Url:
			Intent intent = new Intent();         
            intent.setAction("android.intent.action.VIEW");    
            // The target is taken from the view's text, so changing the text set in initViews
            // changes where a tap goes.
            Uri content_url = Uri.parse(helpUrlView.getText().toString());   
            intent.setData(content_url);  
            startActivity(intent);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_help_center_layout);
		initViews();
	}

}
