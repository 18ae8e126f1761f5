/*
 * Shows the result of a member recommendation: the new member number, the initial password, and
 * the service receiver's contact and postal details, all from a RecommendResult in the intent. Two
 * HTML notices are read from asset files, and the second one has a date marker filled in. Both are
 * rendered into link-aware text views, with HtmlImageGetter resolving any images they contain.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.model.RecommendResult;
import com.tallanor.jklshopping.util.CalendarFormatter;
import com.tallanor.jklshopping.util.HttpUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

public class RecommendResultActivity extends Activity {
	private ImageView backImageView;
	private TextView snView;
	private TextView passwordView;
	private TextView receiverView;
	private TextView telView;
	private TextView addressView;
	private TextView postView;
	private TextView alert2View;
	private TextView alert1View;
	private RecommendResult recommendResult;
	private String alert1Text;
	private String alert2Text;
	/**
	 * Built at construction with this activity and shared by both notices to load the images named
	 * in their HTML.
	 */
	Html.ImageGetter imageGetter = new HtmlImageGetter(this);

	private void initViews() {
		receiverView = (TextView) findViewById(R.id.ser_receiver);
		telView = (TextView) findViewById(R.id.ser_tel);
		addressView = (TextView) findViewById(R.id.ser_address);
		postView = (TextView) findViewById(R.id.ser_post);
		snView = (TextView) findViewById(R.id.snTv);
		passwordView = (TextView) findViewById(R.id.passwordTv);
		alert2View = (TextView) findViewById(R.id.alertTv);
		alert1View = (TextView) findViewById(R.id.alertTv1);
		backImageView = (ImageView) findViewById(R.id.backIv);
		backImageView.setOnClickListener(new ResultBackListener(this));
		alert2View.setMovementMethod(ScrollingMovementMethod.getInstance());
		alert2View.setMovementMethod(LinkMovementMethod.getInstance());
		alert2View.setText(Html.fromHtml(alert2Text, imageGetter, null));
		alert1View.setMovementMethod(ScrollingMovementMethod.getInstance());
		alert1View.setMovementMethod(LinkMovementMethod.getInstance());
		alert1View.setText(Html.fromHtml(alert1Text, imageGetter, null));
		// Without a result in the intent, the six labels keep their layout text.
		if (recommendResult != null) {
			snView.setText("您的会员编号：" + recommendResult.getJoinMbNo());
			passwordView.setText("您的初始密码：" + recommendResult.getJoinMbPass());
			receiverView.setText("收件人：" + recommendResult.getSerReceiver());
			telView.setText("联系电话：" + recommendResult.getSerTel());
			addressView.setText("地址：" + recommendResult.getSerAddress());
			postView.setText("邮编：" + recommendResult.getSerPost());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recommend_result_layout);
		recommendResult = (RecommendResult) getIntent().getSerializableExtra(
				"recommendResult");
		// Any failure reading either asset leaves its text empty, so initViews always has a
		// non-null string to render.
		try {
			alert1Text = HttpUtil.readString(getAssets().open("alert1.txt"));
		} catch (IOException e) {
			e.printStackTrace();
			alert1Text = "";
		} catch (Exception e) {
			e.printStackTrace();
			alert1Text = "";
		}
		try {
			alert2Text = HttpUtil.readString(getAssets().open("alert2.txt"));
		} catch (IOException e) {
			e.printStackTrace();
			alert2Text = "";
		} catch (Exception e) {
			e.printStackTrace();
			alert2Text = "";
		}

		// put today's date (GMT+8) in place of the "time" marker
		Calendar cal = Calendar.getInstance(TimeZone
				.getTimeZone("GMT+08:00"));
		String str = CalendarFormatter.format(cal, "yyyy-MM-dd");
		// replaceAll treats "time" as a pattern and swaps every occurrence, including ones inside
		// longer words, for the yyyy-MM-dd string.
		alert2Text = alert2Text.replaceAll("time", str);

		// Runs last because initViews renders alert1Text and alert2Text, which must already be
		// loaded and have the date filled in.
		initViews();
	}
}
