/*
 * Lets the user pick a goods category and page through its products, either for themselves or for
 * another user given by the intent's tag and otherUserInfo. onCreate reads the extras, sets up the
 * shared ImageLoader and the title. onResume starts CategoryLoadTask while no categories are held,
 * and initSecondList wires both lists once they are. Tapping a category resets paging and starts
 * ProductListTask; pulling up requests requestPage through loadData until isAllLoaded.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.adapter.CategoryAdapter;
import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsCategory;
import com.tallanor.jklshopping.model.OtherUserInfo;
import com.tallanor.jklshopping.util.DisplayUtil;
import com.tallanor.jklshopping.util.NetworkUtil;
import com.tallanor.jklshopping.view.LoadingDialog;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class AddProductActivity extends SessionActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener{
	private String[] categoryNames;
	/**
	 * Holds GoodsCategory items. onResume loads categories only while this is empty, and
	 * onItemClick indexes it by tapped row, so its order must match categoryNames.
	 */
	ArrayList categories  = new ArrayList();
	Toast toast;
	Toast toast2;
	private Context context;
	private ImageView backImage;
	private ListView categoryListView;
	private ImageView indicatorImage;
	private int indicatorPosition = 0;
	private CategoryAdapter categoryAdapter;
	private LinearLayout secondListLayout;
	private XListView secondListView;
	private LoadingDialog loadingDialog;
	private TextView titleText;
	LayoutInflater inflater;
	private int screenWidth;
	private int screenHeight;
	private DisplayImageOptions displayOptions;
	String goodsType;
	/** 大类id */
	private String categoryId;
	
	AddProductListAdapter productAdapter;
	/** 加载商品分类的任务 */
	CategoryLoadTask categoryLoadTask;
	/** 加载商品分类下商品的任务 */
	ProductListTask productListTask;
	ProductDetailTask productDetailTask;
	ProductAddToCartTask addGoodsTask;
	
	/** 标记加载商品分类状态 */
	boolean isAllLoaded = false;
	boolean isRefreshing = false;
	boolean isLoading = false;
	/**
	 * requestPage is the page loadData and onItemClick ask ProductListTask for; a category change
	 * resets it to 1 and pageIndex to 0.
	 */
	int pageIndex = 0;
	int requestPage = 1;
	
	
	/** 分类栏目的图标 */
	private Integer[] categoryIcons = { R.drawable.catergory_appliance,
			R.drawable.catergory_book, R.drawable.catergory_cloth,
			R.drawable.catergory_deskbook, R.drawable.catergory_digtcamer,
			R.drawable.catergory_furnitrue, R.drawable.catergory_mobile,
			R.drawable.catergory_skincare };
	/** 分类栏目的标题 */
	private String[] categoryTitles = { "家电", "图书", "衣服", "笔记本", "数码",
			"家具", "手机", "护肤" };
	private String[] categoryPaths = { "家电/生活电器/厨房电器",
			"电子书/图书/小说", "男装/女装/童装", "笔记本/笔记本配件/产品外设", "摄影摄像/数码配件",
			"家具/灯具/生活用品", "手机通讯/运营商/手机配件", "面部护理/口腔护理/..." };
	

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_category);
		
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		/** 获取屏幕尺寸 */
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Runs after screenWidth and screenHeight are read, since the disk cache options use them.
		initImageLoader(getApplicationContext());
		
		Intent i = getIntent();
		goodsType = i.getStringExtra("goods_type");
		
		// tag may be absent; initViews treats anything but "other" or "other_integral", null
		// included, as the user's own case and sets it to "myself".
		tag = i.getStringExtra("tag");
		password = i.getStringExtra("password");
		otherUserInfo = (OtherUserInfo) i.getSerializableExtra("otherUserInfo");
		
		// Gives a category id before any category is tapped: "1" maps to "-1", "2" to "-2", and
		// any other value leaves categoryId null.
		if("1".equals(goodsType)){
			categoryId = "-1";
		}else if("2".equals(goodsType)){
			categoryId = "-2";
		}
		
		
		context = this;
		initViews();
	}
	
	private void initImageLoader(Context context) {
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.content)
		.showImageForEmptyUri(R.drawable.content).showImageOnFail(R.drawable.content).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
		.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300, true, true, true))
		.build();

		// Configures the process-wide ImageLoader singleton: 4 threads in FIFO order, a
		// weak-reference memory cache, MD5-named disk files, and a disk cap of 52428800 bytes,
		// which is 50 × 1024 × 1024, or 50 MB.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.defaultDisplayImageOptions(displayOptions)
		.threadPoolSize(4)
		.memoryCacheExtraOptions(480, 800)
		.diskCacheExtraOptions(screenWidth, screenHeight, null)
		.memoryCache(new WeakMemoryCache())
		.threadPriority(5)
		.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(52428800)
		.tasksProcessingOrder(QueueProcessingType.FIFO)
		.writeDebugLogs()
		.build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	
	private void initViews() {
		categoryListView = (ListView) findViewById(R.id.catergory_listview);
		indicatorImage = (ImageView) findViewById(R.id.cate_indicator_img);
		secondListLayout = (LinearLayout) findViewById(R.id.seconde_listview);
		secondListView = (XListView) findViewById(R.id.catergory_seconde_listview);
		titleText = (TextView) findViewById(R.id.titleTv);
		backImage = (ImageView) findViewById(R.id.backIv);
		backImage.setOnClickListener(new AddProductCloseListener(this));
		// For another user the title shows their sn and name at 16sp, as in 为(sn name)添加产品; if
		// otherUserInfo is null the layout's own title stays. Other tags get a title chosen by
		// goodsType.
		if("other".equals(tag)){
			if(otherUserInfo!=null){
				titleText.setText("为("+otherUserInfo.getOtherUserSn()+" "+otherUserInfo.getOtherUserName()+")添加产品");
				titleText.setTextSize(16);
			}
		}else if("other_integral".equals(tag)){
			if(otherUserInfo!=null){
				titleText.setText("为("+otherUserInfo.getOtherUserSn()+" "+otherUserInfo.getOtherUserName()+")添加兑换");
				titleText.setTextSize(16);
			}
		}else{
			if("1".equals(goodsType)){
				titleText.setText("添加产品");
			}else{
				titleText.setText("添加兑换");
			}
			tag = "myself";
		}
	}
	
	/**
	 * Reuses one Toast and only swaps its text, hiding it through hideToast before showing it
	 * again.
	 */
	final void showToast(String msg) {
        if(toast == null){
        	toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        	toast.setGravity(Gravity.CENTER, 0, 0);
        }else{
            toast.setText(msg);
        }
        hideToast(toast);
        toast.show();
	}
	
    private void hideToast(Toast toast) {
        // Reads the Toast's private mTN field by reflection and invokes its no-argument hide
        // method. Every exception is swallowed, so if either is missing the toast is just shown
        // without the hide.
        Object tn = null;
        try {
            Field field = toast.getClass().getDeclaredField("mTN");
            field.setAccessible(true);
            tn = field.get(toast);
        } catch (Exception e) {
        }
        if (tn != null) {
            try {
                tn.getClass().getDeclaredMethod("hide", (Class[]) null).invoke(tn, (Object[]) null);
            } catch (Exception e) {
            }
        }
    }
	
	/**
	 * 显示加载提示框的方法被调用时执行
	 */
	final void showLoading(String msg) {
		// Cancelable by the user. Dialog runs its OnDismissListener on every dismiss, so
		// dismissLoading's dismiss also notifies TaskCancelOnDismissListener with this activity.
		if(loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setOnDismissListener(new TaskCancelOnDismissListener(this));
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}
	
	final void showLoadingNotCancelable(String msg) {
		if(loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}
	/**
	 * 加载中提示框关闭的方法被调用时执行
	 */
	final void dismissLoading() {
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	/**
	 * Returns the average category row height. Each row is inflated through the adapter with no
	 * recycled view and measured unconstrained (a spec of 0 is UNSPECIFIED). The heights are
	 * summed and divided by the count. Example: rows of 90, 90 and 97 px give 277 / 3 = 92.
	 * Without an adapter it returns 0.
	 */
	private int measureListHeight() {
		int measueHeight = 0;
		ListAdapter adapter = categoryListView.getAdapter();
		if(adapter != null){
			int totalHeight = 0;
			int listCount = adapter.getCount();
			for(int i = 0; i < listCount; i++){
				View view = adapter.getView(i, null, categoryListView);
				view.measure(0, 0);
				totalHeight += view.getMeasuredHeight();
			}
			measueHeight = totalHeight / listCount;
		}
		return measueHeight;
	}
	
	/**
	 * 设置指示移动的动画
	 * @param toY  移动到的Y坐标
	 */
	private void scrollIndicator(int toY) {
		// TranslateAnimation offsets are relative to the view's laid-out place, so both ends are
		// taken from the indicator's center. Example: center 40, last position 25, target 150
		// animates from -15 to 110. fillAfter holds it there, and 150 becomes the next start.
		int indicatorY = indicatorImage.getTop() + indicatorImage.getMeasuredHeight() / 2;
		TranslateAnimation animation = new TranslateAnimation(0, 0, indicatorPosition - indicatorY, toY - indicatorY);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setFillAfter(true);
		animation.setDuration(400);
		indicatorImage.startAnimation(animation);
		indicatorPosition = toY;
	}
	
	private void measureIndicator() {
		int itemHeight = measureListHeight();
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// Measures the indicator unconstrained so its measured height is set before
		// scrollIndicator uses it. The target is half of DisplayUtil.dpToPx's result for 50.
		indicatorImage.measure(w, h);
		int position = DisplayUtil.dpToPx(getApplicationContext(), 50);
		position = position / 2;
		scrollIndicator(position);
	}
	
	final void initSecondList() {
		// Both lists get listeners and adapters here, once categories are loaded; the product list
		// loads more on pull-up and has pull-to-refresh off.
		categoryListView.setOnItemClickListener(this);
		secondListView.setPullLoadEnable(true);
		secondListView.setPullRefreshEnable(false);
		secondListView.setXListViewListener(this);
		productAdapter = new AddProductListAdapter(this);
		secondListView.setAdapter(productAdapter);
		// Copies names in list order so row i matches categories.get(i) in onItemClick; with no
		// categories, categoryNames keeps its previous value, null at first.
		if(categories != null && categories.size() > 0){
			categoryNames = new String[categories.size()];
			for(int i=0; i<categories.size(); i++){
				GoodsCategory category = (GoodsCategory) categories.get(i);
				categoryNames[i] = category.getCatName();
			}
		}
		categoryAdapter = new CategoryAdapter(context, categoryNames);
    	
    	categoryListView.setAdapter(categoryAdapter);
    	measureIndicator();
	}
	

	/**
	 * 判断网络是否可用,不可用则做提示
	 */
	final void loadData() {
		// Offline it closes both pull states and the dialog so nothing is left spinning. Online it
		// queues ProductListTask for requestPage on the shared executor without changing
		// requestPage itself.
		if(!NetworkUtil.isNetworkAvailable(AddProductActivity.this)){
			showToast("网络不可用,请检查您的网络！");
			stopRefresh();
			dismissLoading();
		}else{
            //加入线程池并得到执行
			productListTask = new ProductListTask(AddProductActivity.this, categoryId);
			productListTask.executeOnExecutor(MyApplication.getInstance().executor, requestPage);
        }
	}
	
	/**
	 * 停止下拉刷新
	 * */
	final void stopRefresh(){
		secondListView.stopRefresh();
		secondListView.stopLoadMore();
		secondListView.setRefreshTime("刚刚");
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(categoryAdapter != null){
			categoryAdapter.setSelectedPosition(position);
		}
		// Row center in the list's coordinates, e.g. top 120 and height 60 give 150, used as the
		// indicator's target.
		int itemY = view.getTop() + view.getHeight() / 2;
		scrollIndicator(itemY);
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
			showToast("网络不可用,请检查您的网络！");
		}else{
			GoodsCategory category = (GoodsCategory) categories.get(position);
			categoryId = category.getCatId();
			// A still-running older request is cancelled with interruption allowed; a task already
			// cancelled is skipped.
			if(productListTask != null && !productListTask.isCancelled()){
				productListTask.cancel(true);
				productListTask = null;
			}
			stopRefresh();
			isAllLoaded = false;
			isRefreshing = false;
			pageIndex = 0;
        	requestPage = 1;
        	// Clearing goodsList and notifying before the request keeps the old category's
        	// products off screen while the new page 1 loads.
        	goodsList.clear();
        	productAdapter.notifyDataSetChanged();
        	showLoading(getString(R.string.loading_data));
        	productListTask = new ProductListTask(AddProductActivity.this, categoryId);
    		productListTask.executeOnExecutor(MyApplication.getInstance().executor, requestPage);
		}
	}
	
	 @Override
    protected void onResume() {
    	super.onResume();
        	/** 加入线程池并得到执行 */
    	if(categories == null || categories.size() == 0){
    		categoryLoadTask = new CategoryLoadTask(this, Integer.parseInt(goodsType) - 1);
    		categoryLoadTask.executeOnExecutor(MyApplication.getInstance().executor);
    	}
    }
	 
	 String tag = "";
	 /** 操作者输入的密码 */
	 String password = "";
	 OtherUserInfo otherUserInfo;
	 List goodsList = new ArrayList();
	private List tempList = new ArrayList();

	/**
	 * Pull callback. Requests page 1 and sets isRefreshing while not everything is loaded.
	 * Otherwise it only calls secondListView.stopRefresh() and updates the refresh time.
	 */
	@Override
	public void onRefresh() {
		if (!isAllLoaded) {
			if (!NetworkUtil.isNetworkAvailable(AddProductActivity.this)) {
				showToast("网络不可用,请检查您的网络！");
				stopRefresh();
			} else {
				isRefreshing = true;
				productListTask = new ProductListTask(AddProductActivity.this,
						categoryId);
				// Always asks for page 1 and leaves requestPage as it is; isRefreshing is set here
				// and cleared by onItemClick.
				productListTask.executeOnExecutor(MyApplication.getInstance().executor, 1);
			}
		} else {
			secondListView.stopRefresh();
			secondListView.setRefreshTime("刚刚");
		}
	}

	@Override
	public void onLoadMore() {
		if (!isAllLoaded) {
			loadData();
		} else {
			secondListView.stopLoadMore();
		}
	}
	
}
