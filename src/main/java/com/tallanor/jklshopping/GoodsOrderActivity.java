/*
 * Lists the goods of one category in an XListView with load-more on and pull-to-refresh off. The
 * category comes from the serialized list and position passed in the intent. Loads run as
 * GoodsOrderListLoadTask on the shared executor with a page number, while the activity holds
 * goodsList, pageNumber and the isLoadingMore and isRefreshing flags for tasks and the adapter.
 * Row taps and the back button go to separate listener classes.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsCategory;
import com.tallanor.jklshopping.model.OrderGoods;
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

/**
 * Goods of the category tapped on the category screen, paged with load-more.
 */
public class GoodsOrderActivity extends SessionActivity implements XListView.IXListViewListener {

	private int screenWidth;
	private int screenHeight;
	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private XListView listView;
	private ImageView backButton;
	private LoadingDialog loadingDialog;
	LayoutInflater inflater;
	GoodsOrderAdapter goodsAdapter;

	// intent params: "1" shows ￥ prices, "2" 嘉币
	String priceType;
	private String categoryId;

	GoodsOrderListLoadTask listTask;
	GoodsDetailLoadTask detailTask;
	GoodsOrderAddToCartTask addToCartTask;

	/**
	 * pageNumber starts at 1 and is sent unchanged by loadData, so the page advances only where
	 * other code changes it.
	 */
	int pageStart = 0;
	int pageNumber = 1;
	List<OrderGoods> goodsList = new ArrayList();
	boolean isLoadingMore = false;
	boolean isRefreshing = false;
	Toast toast;

	/**
	 * Sets up the global ImageLoader with a four-thread FIFO queue, a weak-reference memory cache
	 * and a 50 MB disk cache with MD5 file names. The disk size bound uses screenWidth and
	 * screenHeight, so onCreate measures the display before calling this.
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

	final void showToast(String msg) {
		Toast toast = Toast.makeText(
				getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Ends both the refresh and the load-more indicator, since a finished load may have been
	 * started by either gesture.
	 */
	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	final void showLoadingDialog(String msg) {
		// A new dialog is built only when none is showing, so repeated calls during one load do
		// not stack dialogs.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setOnDismissListener(new GoodsOrderDismissListener(this));
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Fetches the page held in pageNumber of the tapped category.
	 */
	final void loadData() {
		// Without a network the request is skipped and every loading indicator is closed, so the
		// screen does not stay in a loading state.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络不可用,请检查您的网络！");
			stopRefresh();
			dismissLoadingDialog();
		} else {
			listTask = new GoodsOrderListLoadTask(this, categoryId);
			listTask.executeOnExecutor(MyApplication.getInstance().executor, new Integer[] { pageNumber });
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always asks for page 1 and sets isRefreshing. It is refused while a load-more
		// is marked as running.
		if (!isLoadingMore) {
			isRefreshing = true;
			listTask = new GoodsOrderListLoadTask(this, categoryId);
			listTask.executeOnExecutor(MyApplication.getInstance().executor, new Integer[] { 1 });
		} else {
			listView.stopRefresh();
			listView.setRefreshTime("刚刚");
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more goes through loadData, which requests pageNumber. A request made while one is
		// still marked as loading is dropped.
		if (!isLoadingMore) {
			loadData();
		} else {
			listView.stopLoadMore();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goods_order_layout);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		initImageLoader(getApplicationContext());

		// The tapped position selects the category, with 0 used when none was passed. For example,
		// position 3 gives categories.get(3).getCatId().
		priceType = getIntent().getStringExtra("goods_type");
		List categories = (List) getIntent().getSerializableExtra("currentGoodsSortList");
		categoryId = ((GoodsCategory) categories.get(getIntent().getIntExtra("position", 0))).getCatId();

		backButton = (ImageView) findViewById(R.id.backIv);
		backButton.setOnClickListener(new OrderBackClickListener(this));
		listView = (XListView) findViewById(R.id.xListView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new GoodsOrderItemClickListener(this));
		goodsAdapter = new GoodsOrderAdapter(this);
		listView.setAdapter(goodsAdapter);

		showLoadingDialog(getString(R.string.loading_data));
		loadData();
	}
}
