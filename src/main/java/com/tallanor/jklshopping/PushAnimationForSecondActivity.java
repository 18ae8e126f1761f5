/*
 * Shows the second push animation full screen, with its image supplied after a delay. setupViews
 * configures the WebView and wires the touch and go-button listeners. It then starts a
 * seven-second PushSecondCountDownTimer with one-second ticks. Through the activity's
 * PushSecondHandler, it posts a PushSecondShowImageTask that holds the GIF markup and runs 1.5
 * seconds later.
 */
package com.tallanor.jklshopping;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.tallanor.jklshopping.view.LoadingDialog;

/**
 * 推送动画（第二页），延时显示动画图片
 */
public class PushAnimationForSecondActivity extends BaseActivity {

	Button goButton;
	WebView webView;
	Toast toast;
	LoadingDialog loadingDialog;
	
	/**
	 * Created when the activity is constructed, so it already exists when setupViews posts to it.
	 */
	Handler handler = new PushSecondHandler(this);
	
	private void setupViews(){
		goButton = (Button) findViewById(R.id.goBtn);
		webView = (WebView) findViewById(R.id.webView);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setInitialScale(5);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webView.getSettings().setBuiltInZoomControls(false); 

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());
			
		// This markup is only handed to PushSecondShowImageTask; setupViews itself loads nothing
		// into the WebView.
		String data = "<p><img src=\"" + "file:///android_asset/push_image2.gif" +"\" width=\"100%\"" +" height=\"100%\"" +  "  /></p>";
		
		webView.setOnTouchListener(new PushSecondTouchListener(this));
		goButton.setOnClickListener(new PushSecondGoListener(this));
		
		new PushSecondCountDownTimer(this, 7000, 1000).start();
		handler.postDelayed(new PushSecondShowImageTask(this, data), 1500);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.push_anmi_layout);
		setupViews();
	}
	
}
