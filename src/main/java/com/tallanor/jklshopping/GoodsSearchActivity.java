/*
 * Shows a paged list of goods for a keyword passed in through the intent, fetching each page on a
 * background task that runs on the app's shared executor. onCreate measures the screen, configures
 * the global image loader with that size, wires the search box, buttons and list listeners,
 * prefills the keyword, and starts the first load behind a loading dialog. Load-more requests the
 * page held in pageNumber, while refresh always requests page 1. Every request first checks the
 * network and, when there is none, clears all spinners and the dialog. The isLoadingMore flag
 * makes both list callbacks only stop their spinners instead of starting another request.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsSearch;
import com.tallanor.jklshopping.util.NetworkUtil;
import com.tallanor.jklshopping.view.LoadingDialog;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class GoodsSearchActivity extends SessionActivity implements XListView.IXListViewListener {

	private int screenWidth;
	private int screenHeight;
	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private XListView listView;
	
	// intent param
	String goodsType;
	EditText searchEdit;
	private ImageView searchButton;
	ImageView cleanButton;
	private LoadingDialog loadingDialog;
	private ImageView backButton;
	LayoutInflater layoutInflater;
	GoodsSearchAdapter goodsAdapter;
	GoodsSearchTask searchTask;
    GoodsDetailTask detailTask;
    GoodsSearchAddToCartTask addToCartTask;
	
	int pageStart = 0;
	int pageNumber = 1;
	List<GoodsSearch> goodsList = new ArrayList();
	boolean isLoadingMore = false;
	boolean isRefreshing = false;
	String keyword = "";
	Toast toast;
	
	private String searchWord;
	
	private List searchResults = new ArrayList();
	
	/**
	 * The disk-cache limit uses screenWidth and screenHeight, so this must run after onCreate has
	 * measured the display. The disk cache is 50 * 1024 * 1024 = 52,428,800 bytes. The same
	 * placeholder drawable covers loading, empty URI and failure, and images fade in over 300 ms.
	 */
	private void initImageLoader(Context context) {
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.content).showImageForEmptyUri(R.drawable.content)
				.showImageOnFail(R.drawable.content).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300, true, true, true)).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
						.defaultDisplayImageOptions(imageOptions)
						.threadPoolSize(4)
						.memoryCacheExtraOptions(480, 800)
						.diskCacheExtraOptions(screenWidth, screenHeight, null)
						.memoryCache(new WeakMemoryCache()).threadPriority(5)
						.denyCacheImageMultipleSizesInMemory()
						.diskCacheFileNameGenerator(new Md5FileNameGenerator())
						.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.FIFO)
						.writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Builds a new short toast on each call and centres it on screen.
	 */
	final void showToast(String msg) {
		Toast toast = Toast.makeText(
				getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Ends both the header and the footer spinner, since the caller may not know which gesture
	 * started the load.
	 */
	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	/**
	 * A dialog is only created when none is showing, so repeated calls during one load never stack
	 * dialogs. This variant can be cancelled with back, and GoodsSearchDismissListener is told
	 * when it closes.
	 */
	final void showLoadingDialog(String msg) {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setOnDismissListener(new GoodsSearchDismissListener(this));
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}
	
	/**
	 * Same as showLoadingDialog, but back cannot close it, and no dismiss listener is attached.
	 */
	final void showLoadingDialogNotCancelable(String msg) {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}

	/**
	 * The reference is cleared after dismissing so the next show call builds a fresh dialog.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
	public void onRefresh() {
		// While a load-more is running, only the header spinner is stopped, so the two requests
		// never overlap.
		if (!isLoadingMore) {
			boolean netAvaible = NetworkUtil.isNetworkAvailable(this);
			if (!netAvaible) {
				showToast("网络不可用,请检查您的网络！");
				stopRefresh();
			} else {
				// TextUtils.isEmpty is also true for null, so a keyword left null by a missing
				// "wd" extra becomes "".
				if (TextUtils.isEmpty(keyword)) {
					keyword = "";
				}
				isRefreshing = true;
				searchTask = new GoodsSearchTask(GoodsSearchActivity.this);
				// Page 1 is passed explicitly, whatever pageNumber currently holds.
				searchTask.executeOnExecutor(MyApplication.getInstance().executor, new Integer[] { 1 });
			}
		} else {
			listView.stopRefresh();
			listView.setRefreshTime("刚刚");
		}
	}

	/**
	 * Requests whatever value pageNumber holds at call time; it starts at 1.
	 */
	final void loadData() {
		boolean netAvaible = NetworkUtil.isNetworkAvailable(this);
		if (!netAvaible) {
			showToast("网络不可用,请检查您的网络！");
			stopRefresh();
			// The dialog is closed as well, because the first load from onCreate shows one.
			dismissLoadingDialog();
		} else {
			searchTask = new GoodsSearchTask(this);
			searchTask.executeOnExecutor(MyApplication.getInstance().executor, new Integer[] { pageNumber });
		}
	}
	
	@Override
	public void onLoadMore() {
		if (!isLoadingMore) {
			if (TextUtils.isEmpty(keyword)) {
				keyword = "";
			}
			loadData();
		} else {
			listView.stopLoadMore();
		}
	}

	/**
	 * Metrics must be read before initImageLoader, which sizes the disk cache from them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.product_search_layout);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		initImageLoader(getApplicationContext());
		
		searchEdit = (EditText) findViewById(R.id.edit_search);
		cleanButton = (ImageView) findViewById(R.id.btn_clean_search);
		searchButton = (ImageView) findViewById(R.id.search_btn);

		backButton = (ImageView) findViewById(R.id.backIv);
		backButton.setOnClickListener(new GoodsSearchBackClickListener(this));
		cleanButton.setOnClickListener(new GoodsSearchClearClickListener(this));
		searchEdit.addTextChangedListener(new GoodsSearchTextWatcher(this));
		searchButton.setOnClickListener(new GoodsSearchSubmitClickListener(this));

		listView = (XListView) findViewById(R.id.xListView);
		listView.setPullLoadEnable(true);
		// Only the footer load-more gesture is active; pulling the header does nothing.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new GoodsSearchItemClickListener(this));
		goodsAdapter = new GoodsSearchAdapter(this);
		listView.setAdapter(goodsAdapter);
		
		// Either extra may be absent, in which case keyword starts as null until a callback
		// normalises it.
		goodsType = getIntent().getStringExtra("goods_type");
		searchWord = getIntent().getStringExtra("wd");
		keyword = searchWord;
		searchEdit.setText(keyword);
		// move the cursor to the end of the prefilled keyword
		Editable etable = searchEdit.getText();
		if (etable instanceof Spannable) {
			Selection.setSelection((Spannable) etable, etable.length());
		}
		// goodsList is still the empty list created with the field, so the first load always runs
		// here behind a loading dialog.
		if (goodsList == null || goodsList.size() == 0) {
			showLoadingDialog(getString(R.string.loading_data));
			loadData();
		}
	}

}
