/*
 * Links a web view's page loads to the KuaiPayActivity's progress dialog. Each page start shows a
 * loading message, and each page finish dismisses it, so the dialog is visible only while a page
 * is loading.
 */
package com.tallanor.jklshopping;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class KuaiPayWebViewClient extends WebViewClient {

	final KuaiPayActivity activity;

	KuaiPayWebViewClient(KuaiPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dismissDialog();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showDialog("正在加载，请稍后...");
	}
}
