/*
 * Shows a member account summary: an HTML template read from the asset des.txt, with the account's
 * three values filled in, rendered in a 200 dp WebView, and below it one table row per MemberInfo.
 * All data comes from a serialized MemberAbout intent extra. onCreate must build contentHtml and
 * rowList before calling setupContent, which consumes both. After the rows are added, the scroll
 * view is returned to the top after a short delay.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.tallanor.jklshopping.model.MemberAbout;
import com.tallanor.jklshopping.model.MemberAccount;
import com.tallanor.jklshopping.model.MemberInfo;
import com.tallanor.jklshopping.util.DisplayUtil;
import com.tallanor.jklshopping.util.HttpUtil;

import java.io.IOException;
import java.util.List;

public class HideContentActivity extends SessionActivity {
	
	private ImageView backButton;
	private TableLayout tableContainer;
	private LayoutInflater layoutInflater;
	private WebView webView;
	private LinearLayout.LayoutParams webLayoutParams;
	private MemberAbout memberAbout;
	private String contentHtml;
	private MemberAccount memberAccount;
	private List rowList;
	ScrollView scrollView;
	Html.ImageGetter imageGetter = new HtmlImageGetter(this);

	/**
	 * Relies on layoutInflater, contentHtml and rowList, which onCreate sets before calling this.
	 */
	private void setupContent() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		backButton = (ImageView) findViewById(R.id.backIv);
		backButton.setOnClickListener(new HideContentCloseListener(this));
		
		backButton = (ImageView) findViewById(R.id.backIv);
		tableContainer = (TableLayout) findViewById(R.id.tableContainer1);
		webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(ZoomDensity.FAR);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        
        // The cast requires the WebView's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        webLayoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		final ZoomDensity density = ZoomDensity.CLOSE;
		webLayoutParams.height = DisplayUtil.dpToPx(getApplicationContext(), 200);
		webView.setLayoutParams(webLayoutParams);
		// This later call replaces the FAR zoom set above, so CLOSE is the zoom in effect.
		webSettings.setDefaultZoom(density);
        
        // contentHtml is "" when the asset could not be read, which gives a blank page.
        webView.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null);
		
		if (rowList != null && rowList.size() > 0) {
			for (MemberInfo memberInfo : (List<MemberInfo>)rowList) {
				View lineLayout = layoutInflater.inflate(R.layout.table_row_layout2,
						null);
				((TextView) lineLayout.findViewById(R.id.mb_no)).setText(memberInfo.getMbNo());

				// Type "3" members show getAvM in the pv column instead of getPv.
				if ("3".equals(memberInfo.getIdKind())) {
					((TextView) lineLayout.findViewById(R.id.pv)).setText(memberInfo.getAvM());
				} else {
					((TextView) lineLayout.findViewById(R.id.pv)).setText(memberInfo.getPv());
				}
				((TextView) lineLayout.findViewById(R.id.ov)).setText(memberInfo.getOv());
				((TextView) lineLayout.findViewById(R.id.pv1)).setText(memberInfo.getSjyPv());
				((TextView) lineLayout.findViewById(R.id.pv2)).setText(memberInfo.getYjjhPv());
				// Rows are appended in list order beneath any views already in the table.
				tableContainer.addView(lineLayout);
			}
			
			// The 500 ms delay lets the new rows be laid out before HideContentScrollToTop runs.
			// It is only posted when at least one row was added.
			new Handler().postDelayed(new HideContentScrollToTop(this), 500);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hide_content__layout);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With no extra, or no account, rowList stays null and setupContent adds no rows.
		memberAbout = (MemberAbout) getIntent().getSerializableExtra("memberAbout");
		if (memberAbout != null) {
			memberAccount = memberAbout.getMemberAccount();
			if (memberAccount != null) {
				rowList = memberAccount.getMemberInfoList();
			}
		}
		
		// Any failure while reading the asset leaves contentHtml empty, which also skips the
		// placeholder step below.
		try {
			contentHtml = HttpUtil.readString(getAssets().open("des.txt"));
		} catch (IOException e) {
			e.printStackTrace();
			contentHtml = "";
		} catch (Exception e) {
			e.printStackTrace();
			contentHtml = "";
		}
		// fill the template's a1/b1/c1 placeholders with the account values
		if (!TextUtils.isEmpty(contentHtml) && memberAccount != null) {
			// String.replace swaps every literal occurrence. The steps run in order on the growing
			// string, so text inserted for a1 is itself searched for b1 and then c1. htmlEncode
			// escapes markup characters in each value first.
			contentHtml = contentHtml.replace("a1", TextUtils.htmlEncode(memberAccount.getMbA()));
			contentHtml = contentHtml.replace("b1", TextUtils.htmlEncode(memberAccount.getMbB()));
			contentHtml = contentHtml.replace("c1", TextUtils.htmlEncode(memberAccount.getMbC()));
		}
		
		setupContent();
	}
	
}
