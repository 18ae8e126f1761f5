/*
 * Shows the recommendation terms, with two checkboxes and a next button that leads on through
 * OpenSecondActivityListener. The text is HTML from the asset htmlstr.txt, replaced by the intent
 * extra termsContent when that extra is non-empty. onCreate loads both sources and creates the
 * next-button listener before initViews applies them.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.util.HttpUtil;

import java.io.IOException;
import java.io.InputStream;

//推荐条款页面
public class RecommendTermsActivity extends Activity{
	private ImageView backIv;
    private TextView termsContentTv;
    CheckBox noOkCb;
    CheckBox okCb;
    Button nextBtn;
    View.OnClickListener backListener;
    boolean termsRead = false;
    Html.ImageGetter imageGetter = new HtmlImageGetter(this);
    private String termsContent;
    private String htmlContent;
	
    private void initViews() {
    	backIv = (ImageView) findViewById(R.id.backIv);
    	noOkCb = (CheckBox)findViewById(R.id.noOkCb);
    	okCb = (CheckBox)findViewById(R.id.okCb);
    	termsContentTv = (TextView) findViewById(R.id.termsContentTv);
    	nextBtn = (Button)findViewById(R.id.nextBtn);
        
    	// The second call replaces the first; LinkMovementMethod extends ScrollingMovementMethod,
    	// so the text still scrolls and links also respond.
    	termsContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
	    termsContentTv.setMovementMethod(LinkMovementMethod.getInstance());
	    
	    termsContentTv.setText(Html.fromHtml(htmlContent, imageGetter, null));
	    
	    // A non-empty extra overrides the asset HTML and is rendered without the image getter, so
	    // images in it are not loaded through HtmlImageGetter.
	    if(!TextUtils.isEmpty(termsContent)){
    		termsContentTv.setText(Html.fromHtml(termsContent));
    	}
	    
    	backIv.setOnClickListener(new RecommendTermsCloseListener(this));
    	
    	noOkCb.setOnCheckedChangeListener(new MutualExclusiveCheckListener(this));
    	
    	okCb.setOnCheckedChangeListener(new AgreementCheckListener(this));
    	
    	nextBtn.setOnClickListener(backListener);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.recommend_terms_layout);
    	termsContent = getIntent().getStringExtra("termsContent");
    	// Created before initViews, which hands backListener to nextBtn; created later, the button
    	// would get null.
    	backListener = new OpenSecondActivityListener(this);
    	AssetManager am = getAssets();
		// Any failure to open or read the asset leaves htmlContent as an empty string, so
		// initViews renders an empty page rather than stopping.
		try {
			InputStream is = am.open("htmlstr.txt");
			htmlContent = HttpUtil.readString(is);
		} catch (IOException e) {
			e.printStackTrace();
			htmlContent = "";
		} catch (Exception e){
			e.printStackTrace();
			htmlContent = "";
		}
		initViews();
    }
}
