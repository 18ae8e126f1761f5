/*
 * Prepares the order form. onCreate measures the screen and configures the global ImageLoader. It
 * then reads a ShopCart from the intent to choose the order type, binds views, and starts
 * AddressListTask on the application executor. refreshViews is public and is not called in this
 * class; it fills the price, integral and PV totals and installs the address and goods adapters.
 * Many package-private fields (address lists, arrays, receiver strings, positions and flags) are
 * open to the listener, adapter and task classes that receive this activity. showLoading and
 * dismissLoading keep at most one visible LoadingDialog in the loadingDialog field.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.Address;
import com.tallanor.jklshopping.model.AddressInfo;
import com.tallanor.jklshopping.model.CartGoods;
import com.tallanor.jklshopping.model.ShopCart;
import com.tallanor.jklshopping.util.ListHeightUtil;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FillOrderActivity extends SessionActivity {
	View headerView;
	View footerView;

	private ImageView backView;

	ExpandableListView addressListView;

	private ListView goodsListView;
	private Button submitButton;

	LayoutInflater inflater;
	private int screenWidth;
	private int screenHeight;

	DisplayImageOptions imageOptions;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Holds the single cart goods item when the screen is opened with a shopCart; it stays empty
	 * otherwise.
	 */
	List<CartGoods> shopCartItems = new ArrayList();
	List goodsItems = new ArrayList();

	/**
	 * Starts at 0, while the position fields below start at -1.
	 */
	int selectedAddress = 0;

	boolean addressEditing = false;
	boolean provinceChecked;
	boolean shippingChecked;
	boolean paymentChecked;

	ReceiverAddressAdapter receiverAdapter;
	List<Address> addressList;
	List<Address> shippingList;
	List<Address> paymentList;
	String[] nameArray;
	String[] phoneArray;
	String[] addressArray;
	String receiverName;
	String receiverPhone;
	String receiverAddress;

	/**
	 * Two titles: index 0 reads "select receiver address information" and index 1 reads "new
	 * receiver", matching the two groups that refreshViews collapses.
	 */
	String[] addressTitles = { "选择收货人地址信息", "新建收货人" };
	/**
	 * LinkedHashMap keeps insertion order, so iterating these maps follows the order in which
	 * entries were put.
	 */
	Map addressMap = new LinkedHashMap();
	Map shippingMap = new LinkedHashMap();

	int groupPosition = -1;
	int childPosition = -1;
	int selectedPosition = -1;
	private AddressExpandableAdapter addressAdapter;

	/**
	 * screenWidth and screenHeight must already be set, because they bound the disk cache images;
	 * onCreate measures them first. RGB_565 stores 2 bytes per pixel instead of 4, and the disk
	 * cache is 50 × 1024 × 1024 = 52,428,800 bytes with MD5-named files.
	 */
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
		// for local cache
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
		// ImageLoader is a process-wide singleton; if it is already initialized, Universal Image
		// Loader keeps the first configuration and only logs a warning.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Must run after setContentView; it also assigns the count views that refreshViews writes to,
	 * so refreshViews depends on it.
	 */
	private void bindViews() {
		backView = (ImageView) findViewById(R.id.backIv);
		backView.setOnClickListener(new FillOrderCloseListener(this));

		addressListView = (ExpandableListView) findViewById(R.id.addressListView);
		goodsListView = (ListView) findViewById(R.id.xListView);
		submitButton = (Button) findViewById(R.id.submitBtn);
		countShopPriceView = (TextView) findViewById(R.id.countShopPrice);
		countIntegralView = (TextView) findViewById(R.id.countIntegral);
		countPvView = (TextView) findViewById(R.id.countPV);
		sendCountView = (TextView) findViewById(R.id.sendCount);

		submitButton.setOnClickListener(new FillOrderSubmitListener(this));
	}

	/**
	 * A new dialog is built only when there is none or the current one is hidden. A call made
	 * while a dialog is showing keeps that dialog's original message. The dialog is not
	 * cancelable, so the back key cannot close it.
	 */
	final void showLoading(String msg) {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}

	/**
	 * Clears the field after dismissing, so the next showLoading always builds a fresh dialog.
	 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	Toast toast;
	private LoadingDialog loadingDialog;
	ShopCart shopCart;
	private CartGoods cartItem;
	AddressInfo memberAddress;
	String orderType;
	View emptyView;

	/**
	 * Builds a new centred short toast on each call; the local variable shadows the toast field.
	 */
	final void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private TextView countShopPriceView;
	private TextView countIntegralView;
	private TextView countPvView;
	TextView sendCountView;

	/**
	 * Reads the three totals from shopCart, so shopCart must be set. The adapter is set and both
	 * groups are collapsed before the height utility runs, so it works on the collapsed list.
	 */
	public void refreshViews() {
		countShopPriceView.setText(shopCart.getCountShopPrice());
		countIntegralView.setText(shopCart.getCountIntegral());
		countPvView.setText(shopCart.getCountPV());
		addressListView.setOnGroupExpandListener(new FillOrderGroupExpandListener(
				this));
		addressListView
				.setOnGroupCollapseListener(new FillOrderGroupCollapseListener(
						this));
		addressAdapter = new AddressExpandableAdapter(this);
		addressListView.setAdapter(addressAdapter);
		// A null indicator removes the default expand/collapse arrow from the group rows.
		addressListView.setGroupIndicator(null);
		addressListView.collapseGroup(0);
		addressListView.collapseGroup(1);
		ListHeightUtil.setExpandableListHeight(addressListView);

		GoodsListAdapter goodsAdapter = new GoodsListAdapter(this);
		goodsListView.setAdapter(goodsAdapter);
		ListHeightUtil.setListViewHeight(goodsListView);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fill_order_layout);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		initImageLoader(getApplicationContext());

		// With a cart, orderType is "0" and its one goods item goes into shopCartItems; without
		// one, orderType is "1" and the list stays empty.
		shopCart = (ShopCart) getIntent().getSerializableExtra("shopCart");
		if (shopCart != null) {
			orderType = "0";
			cartItem = shopCart.getCartGoods();

			shopCartItems.add(cartItem);
		} else {
			orderType = "1";
		}
		bindViews();

		// Started after bindViews so the views exist. It runs on the executor held by
		// MyApplication rather than AsyncTask's default executor.
		new AddressListTask(FillOrderActivity.this).executeOnExecutor(
				MyApplication.getInstance().executor, new Void[] {});
	}
}
