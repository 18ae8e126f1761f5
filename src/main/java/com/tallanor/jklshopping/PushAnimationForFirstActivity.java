/*
 * Shows the first push animation full screen. A GIF from the assets is wrapped in an HTML img tag
 * sized to the whole page and loaded into a WebView. Touches go to PushFirstTouchListener, and a
 * PushFirstCountDownTimer is started to run five seconds with one-second ticks; both are given
 * this activity.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 推送动画（第一页），全屏显示动画图片
 */
public class PushAnimationForFirstActivity extends Activity {

	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Feature requests must come before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.push_anmi_layout1);
		
		webView = (WebView) findViewById(R.id.webView);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setInitialScale(5);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webView.getSettings().setBuiltInZoomControls(false); 

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());
		
		String data = "<p><img src=\"" + "file:///android_asset/push_image1.gif" +"\" width=\"100%\"" +" height=\"100%\"" +  "  /></p>";
		
    	webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    	webView.setOnTouchListener(new PushFirstTouchListener(this));
    	new PushFirstCountDownTimer(this, 5000, 1000).start();
	}
	
}
