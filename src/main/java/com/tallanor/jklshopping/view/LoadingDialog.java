package com.tallanor.jklshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a line of text, shown while a task works. */
public class LoadingDialog extends Dialog {

	private final TextView messageView;

	private LoadingDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setPadding(20, 0, 0, 0);
		layout.addView(messageView);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
	}

	public static LoadingDialog createDialog(Context context) {
		return new LoadingDialog(context);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
