/*
 * Lists goods under two tabs, order (0) and exchange (1), each with its own cached list.
 * currentList always references one of those two lists, and the single GoodsCategoryAdapter is
 * built with this activity. A tab whose list is empty starts a CategoryListTask for that tab type;
 * a tab with items only refreshes the adapter and list height. onResume fetches the selected tab
 * when its list is empty, so the first load follows onCreate. Search input, the clear button and
 * item clicks are handled by listener objects given this activity.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.tallanor.jklshopping.util.ListHeightUtil;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.LoadingDialog;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryActivity extends SessionActivity {
	LayoutInflater inflater;
	ImageView cleanButton;
	EditText searchEdit;
	private ImageView searchButton;
	/**
	 * Index 0 is the order button and index 1 the exchange button; the index matches the type
	 * passed to loadGoods and CategoryListTask.
	 */
	Button[] tabButtons = new Button[2];

	int screenWidth;
	private int screenHeight;

	DisplayImageOptions imageOptions;

	private ListView goodsListView;

	Toast toast;
	LoadingDialog loadingDialog;
	/**
	 * References orderList or exchangeList itself, not a copy, so tabClick can detect a tab switch
	 * by reference comparison.
	 */
	ArrayList currentList;
	private GoodsCategoryAdapter goodsAdapter;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	ArrayList orderList = new ArrayList();
	ArrayList exchangeList = new ArrayList();

	Handler handler = new CategoryLoadingHandler(this);
	private List sortList1 = new ArrayList();
	private List sortList2 = new ArrayList();
	private List sortList3 = new ArrayList();
	int selectedTab = 0;

	/**
	 * Type 0 checks orderList and type 1 checks exchangeList; any other type does nothing. For
	 * example, opening the exchange tab the first time, with exchangeList empty, starts
	 * CategoryListTask with type 1. Later visits only refresh the adapter and recompute the list
	 * height.
	 */
	private void loadGoods(int type) {
		if (type == 0) {
			if (orderList.size() == 0) {
				new CategoryListTask(this, type).execute();
			} else {
				goodsAdapter.notifyDataSetChanged();
				ListHeightUtil.setListViewHeight(goodsListView);
			}
		} else if (type == 1) {
			if (exchangeList.size() == 0) {
				new CategoryListTask(this, type).execute();
			} else {
				goodsAdapter.notifyDataSetChanged();
				ListHeightUtil.setListViewHeight(goodsListView);
			}
		}
	}

	/**
	 * Called in onCreate after the screen size is measured, because the disk cache bounds use
	 * screenWidth and screenHeight.
	 */
	private void initImageLoader(Context context) {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.content)
				.showImageForEmptyUri(R.drawable.content).showImageOnFail(R.drawable.content).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300, true, true, true)).build();
		// for local cache
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(imageOptions).threadPoolSize(4).memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(screenWidth, screenHeight, null)
				.memoryCache(new WeakMemoryCache()).threadPriority(5).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.FIFO).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * The chosen button gets a solid 0xff339933 background with white text, and every other button
	 * gets the drawable background with text in that same colour. An index outside 0–1 still sets
	 * selectedTab but leaves every button in the unselected style.
	 */
	private void selectTab(int i) {
		selectedTab = i;
		for (int j = 0; j < tabButtons.length; j++) {
			if (j == i) {
				tabButtons[j].setBackgroundColor(0xff339933);
				tabButtons[j].setTextColor(0xffffffff);
			} else {
				tabButtons[j].setBackgroundResource(R.drawable.app_list_corner_shape3);
				tabButtons[j].setTextColor(0xff339933);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_order_layout);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		cleanButton = (ImageView) findViewById(R.id.btn_clean_search);
		searchEdit = (EditText) findViewById(R.id.edit_search);
		searchButton = (ImageView) findViewById(R.id.search_btn);
		goodsListView = (ListView) findViewById(R.id.xListView);
		tabButtons[0] = (Button) findViewById(R.id.orderBtn);
		tabButtons[1] = (Button) findViewById(R.id.exchangeBtn);
		// The order tab is selected before currentList is pointed at orderList, so the screen
		// opens on tab 0.
		selectTab(0);
		currentList = orderList;
		cleanButton.setOnClickListener(new ClearSearchClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchButton.setOnClickListener(new SearchClickListener(this));

		initImageLoader(getApplicationContext());
		sortList1 = sortList2;
		goodsAdapter = new GoodsCategoryAdapter(this);
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setOnItemClickListener(new SortItemClickListener(this));
		ListHeightUtil.setListViewHeight(goodsListView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches only when the current tab's list is null or empty, so returning to the screen
		// with data already loaded triggers no new request.
		if (currentList == null || currentList.size() == 0) {
			new CategoryListTask(this, selectedTab).execute();
		}
	}

	public void tabClick(View v) {
		switch (v.getId()) {

		case R.id.orderBtn:
			Global.warn("goodsSortList1 = " + orderList);
			selectTab(0);
			// Re-tapping the active tab skips loadGoods but still recomputes the list height.
			if (currentList != orderList) {
				currentList = orderList;
				loadGoods(0);
			}
			ListHeightUtil.setListViewHeight(goodsListView);

			break;

		case R.id.exchangeBtn:
			Global.warn("goodsSortList2 = " + exchangeList);
			selectTab(1);
			// Same reference check as for the order tab: loadGoods(1) runs only on an actual
			// switch to exchange.
			if (currentList != exchangeList) {
				currentList = exchangeList;
				loadGoods(1);
			}
			ListHeightUtil.setListViewHeight(goodsListView);
			break;
		default:
			break;
		}
	}
}
