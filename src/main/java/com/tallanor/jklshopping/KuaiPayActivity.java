/*
 * Shows an HTML string passed in the intent's "html" extra inside a WebView that is built in code
 * and added to the container. JavaScript, file access, wide viewport and zoom are enabled on that
 * WebView. KuaiPayWebViewClient and KuaiPayCloseListener are built with this activity, and
 * showDialog and dismissDialog keep at most one loading dialog open.
 */
package com.tallanor.jklshopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallanor.jklshopping.view.LoadingDialog;

public class KuaiPayActivity extends Activity {
	private LinearLayout container;
	private ImageView backButton;
	private LoadingDialog progressDialog;
	private String html;

	/**
	 * Closes the dialog only if it is showing, then drops the reference so the next showDialog
	 * builds a new one.
	 */
	final void dismissDialog() {
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}

	}

	/**
	 * Builds and shows a non-cancelable dialog only when none is showing. A call made while one is
	 * visible is ignored, along with its message.
	 */
	final void showDialog(String message) {
		if (this.progressDialog == null || !this.progressDialog.isShowing()) {
			this.progressDialog = LoadingDialog.createDialog(this);
			this.progressDialog.setMessage(message);
			this.progressDialog.setCancelable(false);
			this.progressDialog.show();
		}

	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(1);
		this.setContentView(R.layout.kuaipay_layout);
		this.html = this.getIntent().getStringExtra("html");
		this.container = (LinearLayout) this.findViewById(R.id.container);
		this.backButton = (ImageView) this.findViewById(R.id.backIv);
		this.backButton.setOnClickListener(new KuaiPayCloseListener(this));
		WebView webView = new WebView(this);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new KuaiPayWebViewClient(this));
		// Both dimensions are MATCH_PARENT, so the WebView fills the container.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				-1);
		this.container.addView(webView, params);
		// The page comes from the string itself rather than from a URL; the base and history URLs
		// are both null.
		webView.loadDataWithBaseURL(null, this.html, "text/html",
				"utf-8", null);
	}
}
