/*
 * Shows a message's title, time and HTML body. onCreate reads the "messageDetail" extra and the
 * asset htmlstr.txt before initViews. initViews first renders the asset text through
 * HtmlImageGetter and then, when a message was passed, replaces the title, time and body with the
 * message's own values.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.model.MessageDetail;
import com.tallanor.jklshopping.util.HttpUtil;

import java.io.IOException;

public class MessageDetailActivity extends Activity {
	private ImageView backButton;
	private TextView titleText;
	private TextView timeText;
	private TextView contentText;
	private MessageDetail message;
	private String htmlContent;
	/**
	 * In the shown code this is used only for the asset text; the message body is parsed without
	 * an image getter.
	 */
	Html.ImageGetter imageGetter = new HtmlImageGetter(this);

	private void initViews() {
		this.backButton = (ImageView) this.findViewById(R.id.backIv);
		this.titleText = (TextView) this.findViewById(R.id.messageTitleTv);
		this.timeText = (TextView) this.findViewById(R.id.messageTimeTv);
		this.contentText = (TextView) this.findViewById(R.id.messageContentTv);
		this.backButton.setOnClickListener(new MessageDetailCloseListener(this));
		this.contentText
				.setMovementMethod(ScrollingMovementMethod.getInstance());
		// This call replaces the scrolling method set just before. LinkMovementMethod extends
		// ScrollingMovementMethod, so the text still scrolls and its links become clickable.
		this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
		this.contentText.setText(Html.fromHtml(this.htmlContent,
				this.imageGetter, null));
		// The message content replaces the asset text when a message was passed in
		if (this.message != null) {
			this.titleText.setText(this.message.getTitle());
			this.timeText.setText(this.message.getAddTime());
			this.contentText
					.setText(Html.fromHtml(this.message.getContent()));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(1);
		this.setContentView(R.layout.message_detail_layout);
		this.message = (MessageDetail) this.getIntent().getSerializableExtra(
				"messageDetail");

		// If reading the asset fails in any way, htmlContent becomes an empty string, so initViews
		// parses empty text instead of null.
		try {
			this.htmlContent = HttpUtil
					.readString(this.getAssets().open("htmlstr.txt"));
		} catch (IOException e) {
			e.printStackTrace();
			this.htmlContent = "";
		} catch (Exception e) {
			e.printStackTrace();
			this.htmlContent = "";
		}

		this.initViews();
	}
}
