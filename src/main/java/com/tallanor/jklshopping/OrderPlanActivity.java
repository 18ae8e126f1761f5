/*
 * Loads the local asset page seriesBuyWebview.html into a WebView with JavaScript and file access
 * enabled, and sends clicks on the back button to OrderPlanBackListener.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class OrderPlanActivity extends Activity {

	private Button backButton;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_plan_layout);
		backButton = (Button) findViewById(R.id.backIv);
		webView = (WebView) findViewById(R.id.webView);
		backButton.setOnClickListener(new OrderPlanBackListener(this));
		
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");

		webView.getSettings().setSupportZoom(true);
		// This FAR zoom is overridden by the CLOSE setting applied just before loading, so the
		// page opens at CLOSE.
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setBuiltInZoomControls(false); 

		webView.setWebChromeClient(new WebChromeClient());
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an outside browser.
		webView.setWebViewClient(new WebViewClient());
		
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webView.loadUrl("file:///android_asset/seriesBuyWebview.html");
	
	}
	
}
