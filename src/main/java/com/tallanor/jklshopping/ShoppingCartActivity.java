/*
 * Shows the shopping cart as one list section per cart member, each with a header checkbox and
 * delete controls, a footer with sums and buttons, and the member's goods drawn by
 * CartGoodsAdapter. refreshCart rebuilds every section from cartItems and the overall totals from
 * cartSummary, then broadcasts the total goods count. The views, adapters and check states of each
 * section sit in insertion-ordered maps keyed by member number, while the header listeners get the
 * member's index in cartItems. onCreate prepares the inflater, screen size and image loader, and
 * onResume posts a login check.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.util.ListHeightUtil;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShoppingCartActivity extends SessionActivity {
	private LinearLayout containerView;
	private TextView goodsCountText,pvCountText,shopPriceText,integralText;
	private Button clearingButton;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance(); // 获得默认单例对象
	/**
	 * Display options built in initImageLoader and also set as the loader's defaults.
	 */
	DisplayImageOptions displayOptions;// 图片显示相关的参数
	
	// 得到屏幕宽高
	private int screenWidth;
	/**
	 * Screen size in pixels, read in onCreate; the disk cache keeps images resized to within these
	 * bounds.
	 */
	private int screenHeight;
	
	Handler handler = new ShoppingCartHandler(this);
	// 列表类转的渲染
	LayoutInflater inflater;
	Toast toast;
	LoadingDialog loadingDialog;
	ExecutorService threadPool;
	
	/**
	 * Compared with each member number in refreshCart to tell the user's own cart apart from other
	 * members' carts, so it must be set before a non-empty refresh.
	 */
	String currentUsername;
	
	LoadShopCartTask loadCartTask;
	
	DeleteGoodsTask deleteGoodsTask;
	
	/**
	 * List of ShopCart.
	 */
	List<com.tallanor.jklshopping.model.ShopCart> cartItems=new ArrayList();
	/**
	 * Cart-wide totals for the bottom bar and the broadcast; refreshCart reads it even when
	 * cartItems is empty, so it must be set first.
	 */
	com.tallanor.jklshopping.model.ShopCartResponse cartSummary;
	// 定义商品map
	Map optionMaps=new LinkedHashMap();
	// listbean
	private Map listBuckets=new LinkedHashMap();
	// 定义listview
	private Map listViews=new LinkedHashMap();
	// listadapter
	Map adapters=new LinkedHashMap();
	// 全选按钮
	private Map checkBoxes=new LinkedHashMap();
	// 删除按钮
	private Map deleteIcons=new LinkedHashMap();
	// 删除文字
	private Map deleteTexts=new LinkedHashMap();
	// 购物车内按钮校验
	Map checkedStates=new LinkedHashMap();
	// 每个点套装商品界面对应的内容
	private Map pvTexts=new LinkedHashMap();
	/**
	 * Like the maps above, these hold one entry per member number in cart order; a member number
	 * that appears twice in cartItems keeps only its last section's views.
	 */
	private Map sumTexts=new LinkedHashMap();
	private Map addProductButtons=new LinkedHashMap();
	private Map addIntegralButtons=new LinkedHashMap();
	private Map orderButtons=new LinkedHashMap();
	
	/**
	 * Views are looked up again and every map and total is cleared first, so calling this after
	 * cartItems changes replaces the sections instead of adding to them.
	 */
	final void refreshCart() {
		containerView = (LinearLayout) findViewById(R.id.containerView);
		goodsCountText = (TextView) findViewById(R.id.countGoods);
		pvCountText = (TextView) findViewById(R.id.countPV);
		shopPriceText = (TextView) findViewById(R.id.countShopPrice);
		integralText = (TextView) findViewById(R.id.countIntegral);
		clearingButton = (Button) findViewById(R.id.clearingBtn);
		containerView.removeAllViews();
		// 重新渲染
		goodsCountText.setText("");
		pvCountText.setText("");
		shopPriceText.setText("");
		integralText.setText("");
		// The checkout listener is removed during the rebuild and set again only after the new
		// totals are written.
		clearingButton.setOnClickListener(null);
		listViews.clear();
		checkBoxes.clear();
		deleteIcons.clear();
		checkedStates.clear();
		optionMaps.clear();
		listBuckets.clear();
		adapters.clear();
		pvTexts.clear();
		sumTexts.clear();
		deleteTexts.clear();
		addProductButtons.clear();
		addIntegralButtons.clear();
		orderButtons.clear();
		// A null or empty cart leaves the container empty but still writes the totals and sends
		// the broadcast below.
		if (cartItems == null || cartItems.size() < 1) {
			// 空数据		
		} else {
			LinearLayout itemLayout;
			View cartListFooter, cartListHeader;
			ListView listView;
			CheckBox selectButton;
			ImageView deleteIcon;
			TextView pvText;
			TextView sumText;
			LinearLayout addProductButton;
			LinearLayout addIntegralButton;
			LinearLayout orderButton;
			TextView deleteText;
			for (int i = 0; i < cartItems.size(); i++) {
				itemLayout = (LinearLayout) inflater.inflate(R.layout.item_list_layout, null);
				listView = (ListView) itemLayout.findViewById(R.id.xListView);
				listViews.put(cartItems.get(i).getCartMbNo(), listView);
				cartListFooter = inflater.inflate(R.layout.cart_list_footer_layout, null);
				cartListHeader = inflater.inflate(R.layout.cart_list_header_layout, null);
				selectButton = (CheckBox) cartListHeader.findViewById(R.id.checkBox);
				deleteIcon = (ImageView) cartListHeader.findViewById(R.id.deleteIv);
				deleteText = (TextView) cartListHeader.findViewById(R.id.deleteTv);
				pvText = (TextView) cartListFooter.findViewById(R.id.pvTv);
				sumText = (TextView) cartListFooter.findViewById(R.id.sumTv);
				addProductButton = (LinearLayout) cartListFooter.findViewById(R.id.addProBtn);
				addIntegralButton = (LinearLayout) cartListFooter.findViewById(R.id.addInteBtn);
				orderButton = (LinearLayout) cartListFooter.findViewById(R.id.orderBtn);
				pvTexts.put(cartItems.get(i).getCartMbNo(), pvText);
				sumTexts.put(cartItems.get(i).getCartMbNo(), sumText);
				deleteTexts.put(cartItems.get(i).getCartMbNo(), deleteText);
				addProductButtons.put(cartItems.get(i).getCartMbNo(), addProductButton);
				addIntegralButtons.put(cartItems.get(i).getCartMbNo(), addIntegralButton);
				orderButtons.put(cartItems.get(i).getCartMbNo(), orderButton);				
				pvText.setText(cartItems.get(i).getCountPV());
				// The footer joins both amounts, e.g. price 12.5 and integral 30 give "￥12.5
				// 嘉币30".
				sumText.setText("￥" + cartItems.get(i).getCountShopPrice() + "  嘉币" + cartItems.get(i).getCountIntegral());
				checkBoxes.put(cartItems.get(i).getCartMbNo(), selectButton);
				deleteIcons.put(cartItems.get(i).getCartMbNo(), deleteIcon);
				String mbType = "other";
				// The user's own section gets a fixed title and a visible order button. Other
				// sections show the member's number and name and hide the order button with
				// INVISIBLE, which keeps its space.
				if (this.currentUsername.equals(cartItems.get(i).getCartMbNo())) {
					selectButton.setText("  " + "我的购物车");
					orderButton.setVisibility(View.VISIBLE);
					mbType = "myself";
				} else {
					selectButton.setText("  " + cartItems.get(i).getCartMbNo() + " " + cartItems.get(i).getCartMbName() + "的购物车");
					orderButton.setVisibility(View.INVISIBLE);
				}
				String mbCode = cartItems.get(i).getCartMbNo();
                String mbName = cartItems.get(i).getCartMbName();
				// In the own section only the order button's listener gets the member's number and
				// name. In other sections both add buttons get them, and the hidden order button
				// gets no listener.
				if ("myself".equals(mbType)) {
					addProductButton.setOnClickListener(new AddMyselfGoodsClickListener(this));
					addIntegralButton.setOnClickListener(new AddMyselfGoodsClickListener2(this));
					orderButton.setOnClickListener(new OtherMemberClickListener(this, mbCode,
                            mbName));
				} else {
					addProductButton.setOnClickListener(new OtherGoodsClickListener(this, mbCode, mbName));
					addIntegralButton.setOnClickListener(new OtherIntegralClickListener(this, mbCode, mbName));
				}
				// 设置按钮选中状态
				checkedStates.put(cartItems.get(i).getCartMbNo(), false);
				// 设置按钮监听 通过bean的id绑定位置index
				selectButton.setOnClickListener(new CartItemCheckListener(this, i));
				// 删除按钮监听
				deleteIcon.setOnClickListener(new CartDeleteClickListener(this, i));
				// 删除按钮监听
				deleteText.setOnClickListener(new ImageViewClickForwarder(this, deleteIcon));
				// 设置商品选中状态
				Map optionMap = new HashMap();
				// Each section starts with an empty option map and an empty list; nothing here
				// fills them.
				optionMaps.put(cartItems.get(i).getCartMbNo(), optionMap);
				List listBucket = new ArrayList<String>();
				listBuckets.put(cartItems.get(i).getCartMbNo(), listBucket);
				// Header and footer are added before setAdapter, which ListView requires on older
				// platform versions.
				listView.addHeaderView(cartListHeader);
				listView.addFooterView(cartListFooter);
				CartGoodsAdapter adapter = null;
				// A member with a null or empty goods list still gets an adapter, built without
				// goods, so the section keeps its header and footer.
				if(cartItems.get(i).getCartGoodsList() != null && cartItems.get(i).getCartGoodsList().size()>0){
					adapter = new CartGoodsAdapter(this, cartItems.get(i).getCartGoodsList(), cartItems.get(i).getCartMbNo(),cartItems.get(i).getCartMbName(),mbType);
				} else {
					adapter = new CartGoodsAdapter(this);
				}
				adapters.put(cartItems.get(i).getCartMbNo(), adapter);				
				listView.setAdapter(adapter);
				// 根据条目数计算显示高度
				ListHeightUtil.setListViewHeight(listView);
				containerView.addView(itemLayout);
			}
		}
		goodsCountText.setText("商品总计：" + cartSummary.getCountGoods()); // 商品数量
		pvCountText.setText("PV值总计：" + cartSummary.getCountPV()); // 购物车内总PV
		shopPriceText.setText("商品金额：" + "￥" + cartSummary.getCountShopPrice()); // 购物车内总商品价格
		integralText.setText("兑换金额：" + "嘉币" + cartSummary.getCountIntegral()); // 购物车内总嘉币
		clearingButton.setOnClickListener(new CheckoutClickListener(this));
		// Sent on every refresh, empty cart included, with the total goods count under "num".
		Intent intent = new Intent("com.tallanor.jklshopping.app.action.ADD_GOODS");
		intent.putExtra("num", cartSummary.getCountGoods());
		sendBroadcast(intent);
	}	
		
	private void initImageLoader(Context context) {
		// Loading, empty-URI and failure states all show the same placeholder. RGB_565 takes 2
		// bytes per pixel instead of 4, and the fade-in lasts 300 ms.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.content).showImageForEmptyUri(R.drawable.content).showImageOnFail(R.drawable.content).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300, true, true, true)).build();		
		// The disk cache holds up to 50 * 1024 * 1024 = 52,428,800 bytes. The memory cache uses
		// weak references and keeps one size per image, capped at 480 by 800 pixels. Four loader
		// threads take tasks in FIFO order.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(displayOptions).threadPoolSize(4).memoryCacheExtraOptions(480, 800).diskCacheExtraOptions(screenWidth, screenHeight, null).memoryCache(new WeakMemoryCache()).threadPriority(5).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.FIFO).writeDebugLogs().build();
		// init configures the process-wide singleton, the same instance held in imageLoader.
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Does nothing when no dialog is showing; clearing the field makes the next showLoading build
	 * a fresh dialog.
	 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	final void showLoading(String loadingText) {
		// If a dialog is already up it is kept and loadingText is ignored, so overlapping loads
		// share one dialog.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(loadingText);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}	
	
	/**
	 * Builds a fresh centered short toast on each call and leaves the toast field untouched.
	 */
	final void showToast(String toastText) {
		Toast toast = Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if it is called
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoppingcart_main_layout);		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		// The screen size must be known before initImageLoader runs, since the disk cache options
		// read it.
		screenHeight = metrics.heightPixels;
		threadPool = Executors.newFixedThreadPool(100);	
		initImageLoader(getApplicationContext());
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Each map is cleared and then dropped, so the views and listeners it holds are no longer
		// reachable from this activity.
		listViews.clear();
		checkBoxes.clear();
		deleteIcons.clear();
		checkedStates.clear();
		optionMaps.clear();
		listBuckets.clear();
		adapters.clear();
		pvTexts.clear();
		sumTexts.clear();
		addProductButtons.clear();
		addIntegralButtons.clear();
		orderButtons.clear();
		listViews = null;
		checkBoxes = null;
		deleteIcons = null;
		checkedStates = null;
		optionMaps = null;
		listBuckets = null;
		adapters = null;
		pvTexts = null;
		sumTexts = null;
		deleteTexts = null;
		addProductButtons = null;
		addIntegralButtons = null;
		orderButtons = null;
		// refreshCart must not run after this point, because the maps and cartSummary it uses are
		// now null.
		cartItems.clear();
		cartItems = null;
		cartSummary = null;
	}
	
	protected void onResume() {
		super.onResume();		
		// Posting through a new main-thread Handler runs the login check after onResume has
		// returned rather than inside it.
		new Handler().post(new LoginCheckRunnable(this));
	}
	
}
