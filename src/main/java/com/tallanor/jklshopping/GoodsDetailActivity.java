/*
 * Shows one product. onCreate measures the screen, reads an asset into htmlText (empty on any
 * failure), takes a GoodsDetail from the intent, configures ImageLoader, and calls bindViews. When
 * a detail is present, bindViews shows the name, the price, the product number and the
 * description, the last both as styled text and in a WebView. It also loads the thumbnail with a
 * progress listener, wires the buy and cart buttons, and sets the favourite button from the login
 * state and the collected flag. setFavoriteNormal puts the favourite button back into its
 * clickable, uncollected look.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsDetail;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.view.LoadingDialog;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;

public class GoodsDetailActivity extends SessionActivity {
	private ImageView backView;
	private ImageView photoView;

	private TextView nameView;
	private TextView priceView;
	private TextView pvXView;
	private TextView pvView;
	private TextView codeView;
	private TextView descView;

	private Button addCartButton;
	private Button goBuyButton;
	ImageButton recordButton;

	/**
	 * Filled in onCreate before initImageLoader, which uses them as the disk cache image bounds.
	 */
	private int screenWidth;
	private int screenHeight;

	private DisplayImageOptions imageOptions;
	TextView recordText;
	private ProgressBar loadingBar;

	private String htmlText;
	private WebView webView;

	GoodsDetail goodsDetail;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private void initImageLoader(Context context) {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.content)
				.showImageForEmptyUri(R.drawable.content)
				.showImageOnFail(R.drawable.content)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300, true, true, true))
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(imageOptions)
				.threadPoolSize(4)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(screenWidth, screenHeight, null)
				.memoryCache(new WeakMemoryCache())
				.threadPriority(5)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

	private void bindViews() {
		photoView = (ImageView) findViewById(R.id.photoIv1);
		recordButton = (ImageButton) findViewById(R.id.recordIv);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		recordText = (TextView) findViewById(R.id.recordTv);

		nameView = (TextView) findViewById(R.id.goodsNameTv);
		priceView = (TextView) findViewById(R.id.goodsPriceTv);
		pvXView = (TextView) findViewById(R.id.pVTvx);
		pvView = (TextView) findViewById(R.id.pVTv);
		codeView = (TextView) findViewById(R.id.goodsCoodTv);
		descView = (TextView) findViewById(R.id.goodsDesTv);
		goBuyButton = (Button) findViewById(R.id.goBuyBtn);
		addCartButton = (Button) findViewById(R.id.addCartBtn);

		backView = (ImageView) findViewById(R.id.backIv);
		backView.setOnClickListener(new FinishOnClickListener(this));

		descView.setMovementMethod(ScrollingMovementMethod.getInstance());
		descView.setMovementMethod(LinkMovementMethod.getInstance());

		webView = (WebView) findViewById(R.id.webView);
		// The wide viewport lets the page's viewport settings apply. JavaScript and file access
		// are enabled, and text without a declared charset is read as UTF-8.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");

		// 设置是否支持缩放

		webView.getSettings().setSupportZoom(true);

		// 设置默认缩放

		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

		// 启用内置缩放装置

		webView.getSettings().setBuiltInZoomControls(true);

		webView.setWebChromeClient(new WebChromeClient());
		// With a plain WebViewClient installed, link navigation stays inside this WebView instead
		// of opening another app.
		webView.setWebViewClient(new WebViewClient());

		DisplayMetrics ds = getResources().getDisplayMetrics();

		WebSettings.ZoomDensity zd = WebSettings.ZoomDensity.CLOSE;

		int density = ds.densityDpi;

		// This later call replaces the FAR zoom set above, so the default zoom ends as CLOSE.
		webView.getSettings().setDefaultZoom(zd);

		// With no goodsDetail, the views keep their layout content and no buy, cart or favourite
		// listeners are attached.
		if (goodsDetail != null) {
			nameView.setText(goodsDetail.getGoodsName());
			// For goods with extension code "integral", the PV labels are hidden and the price
			// shows the coin prefix "嘉币" with the integral value, e.g. integral 300 becomes
			// "嘉币300". Other goods show "￥" followed by the shop price.
			if ("integral".equals(goodsDetail.getExtensionCode())) {
				pvXView.setVisibility(View.GONE);
				pvView.setVisibility(View.GONE);
				priceView.setText("嘉币" + goodsDetail.getIntegral());
			} else {
				priceView.setText("￥" + goodsDetail.getShopPrice());
			}

			pvView.setText(goodsDetail.getPv());
			codeView.setText("产品编号" + goodsDetail.getYtGoodsSn());
			// Html.fromHtml turns the description markup into styled text. The same raw string
			// goes to the WebView with a null base URL, so relative URLs in it have no base to
			// resolve against.
			descView.setText(Html.fromHtml(goodsDetail.getGoodsDesc()));

			webView.loadDataWithBaseURL(null, goodsDetail.getGoodsDesc(), "text/html",
					"utf-8", null);

			// The progress bar is passed to the image listener together with this activity, while
			// imageOptions supplies the placeholder and fade-in settings.
			imageLoader.displayImage(goodsDetail.getGoodsThumb(), photoView, imageOptions,
					new DetailImageListener(this, loadingBar));
			goBuyButton.setOnClickListener(new VerifyBuyClickListener(this));
			addCartButton.setOnClickListener(new AddCartClickListener(this));

			// There are three states. Logged in with collected flag "1" gives a disabled button
			// labelled "已收藏" (collected). Logged in otherwise gives an enabled "收藏" button with
			// AddFavoriteClickListener. Not logged in gives FavoriteLoginClickListener and leaves
			// the label text unchanged.
			if (MyApplication.getInstance().loggedIn) {
				if ("1".equals(goodsDetail.getIsCollection())) {
					recordButton.setBackgroundResource(R.drawable.toolbar_fav_icon_res);
					recordButton.setEnabled(false);
					recordText.setText("已收藏");
				} else {
					recordButton.setBackgroundResource(R.drawable.toolbar_fav_icon_nor);
					recordButton.setEnabled(true);
					recordButton.setOnClickListener(new AddFavoriteClickListener(
							this));
					recordText.setText("收藏");
				}
			} else {
				recordButton.setBackgroundResource(R.drawable.toolbar_fav_icon_nor);
				recordButton.setEnabled(true);
				recordButton
						.setOnClickListener(new FavoriteLoginClickListener(this));
			}
		}
	}

	final void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Uses AddFavoriteSimpleClickListener rather than the listener bindViews installs; it is
	 * public so other classes can reset the button.
	 */
	public void setFavoriteNormal() {
		recordButton.setBackgroundResource(R.drawable.toolbar_fav_icon_nor);
		recordButton.setEnabled(true);
		recordButton.setOnClickListener(new AddFavoriteSimpleClickListener(this));
		recordText.setText("收藏");

	}

	Toast toast;
	LoadingDialog loadingDialog;

	/**
	 * Created at field initialization with this activity, before onCreate runs.
	 */
	Handler handler = new CartProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_detail_layout);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Any failure while reading the asset sets htmlText to "", so htmlText is never null after
		// onCreate.
		try {
			htmlText = HttpUtil.readString(getAssets().open("htmlstr.txt"));
		} catch (IOException e) {
			e.printStackTrace();
			htmlText = "";
		} catch (Exception e) {
			e.printStackTrace();
			htmlText = "";
		}

		// Must be read before bindViews, and initImageLoader must run first too, because bindViews
		// uses goodsDetail and imageOptions.
		goodsDetail = (GoodsDetail) getIntent().getSerializableExtra(
				"goodsDetail");
		initImageLoader(getApplicationContext());
		bindViews();
	}

	/**
	 * Built at field initialization with this activity.
	 */
	Html.ImageGetter imageGetter = new HtmlImageGetter(this);
}
