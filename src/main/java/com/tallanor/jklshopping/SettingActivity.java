/*
 * Shows the member settings screen, with account values above a menu whose entries depend on the
 * member level. onCreate shows a temporary layout, measures the screen and opens a file logger;
 * onResume posts LoginStatusRunnable. initUserLayout and initSettingLayout each replace the
 * content view, fill header values from memberInfo and MyApplication, and then call initList.
 * initList picks a two-entry menu for a logged-in member at level "3-99", or a six-entry menu
 * otherwise, with a click listener to match. It also initialises the shared ImageLoader on each
 * call.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MemberAbout;
import com.tallanor.jklshopping.util.FileLogger;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.ListHeightUtil;
import com.tallanor.jklshopping.view.AlertDialogHelper;
import com.tallanor.jklshopping.view.LoadingDialog;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends SessionActivity {
	private int screenWidth;
	private int screenHeight;
	private DisplayImageOptions imageOptions;
	private TextView priceTv;
	Toast toast;
	LoadingDialog dialog;
	private ListView listView;
	LayoutInflater inflater;
	MemberAbout memberInfo;
	private TextView userNameTv;
	private TextView pvTv;
	private TextView ovTv;
	private TextView gvTv;
	private TextView userSnTv;
	private TextView userNameInfoTv;
	private ImageView cardImage;
	boolean profileLoaded;
	boolean fullMenuShown;
	private File demoLogFile;
	private FileLogger logger;
	ImageView badgeTarget;
	private BadgeView badge;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Parallel lists: the title and icon at the same index form one menu row, so both loaders
	 * clear and refill them together.
	 */
	List<String> menuTitles = new ArrayList<String>();
	List<Integer> menuIcons = new ArrayList<Integer>();
	Handler handler = new LoadingDialogHandler(this);
	
	/**
	 * Meant for after one of the init layouts has set the content view, because it looks up
	 * xListView in the current layout.
	 */
	private void initList() {
		initImageLoader(getApplicationContext());
		// A logged-in member at level "3-99" gets the limited menu; a logged-out user or any other
		// level gets the full one. The same test picks the click listener below, so rows and
		// clicks stay matched.
		if(MyApplication.getInstance().loggedIn && "3-99".equals(MyApplication.getInstance().memberLevel)){
			fullMenuShown = false;
			loadLimitedMenu();
		}else{
			fullMenuShown = true;
			loadFullMenu();
		}
		listView = (ListView) findViewById(R.id.xListView);
		SettingAdapter adapter = new SettingAdapter(SettingActivity.this);
		listView.setAdapter(adapter);
		if(MyApplication.getInstance().loggedIn && "3-99".equals(MyApplication.getInstance().memberLevel)){
			listView.setOnItemClickListener(new LimitedMenuClickListener(this));
		}else{
			listView.setOnItemClickListener(new FullMenuClickListener(this));
		}
		// Called after the adapter is set so the height can be sized from the list's rows.
		ListHeightUtil.setListViewHeight(listView);
	}
	
	/**
	 * Images show R.drawable.content while loading, for an empty URI and on failure, are cached in
	 * memory and on disk, decode as RGB_565 and fade in over 300 ms.
	 */
	private void initImageLoader(Context context) {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.content).showImageForEmptyUri(R.drawable.content)
				.showImageOnFail(R.drawable.content).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300, true, true, true)).build();
		// Runs on 4 threads in FIFO order, decodes for the memory cache at up to 480x800, and
		// saves disk copies at screen size, which needs the onCreate metrics first. The disk cache
		// holds 50 * 1024 * 1024 = 52,428,800 bytes under MD5 file names.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(imageOptions)
				.threadPoolSize(4)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(screenWidth, screenHeight, null)
				.memoryCache(new WeakMemoryCache())
				.threadPriority(5)

				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.FIFO).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}


	
	/**
	 * With memberInfo null, the header views keep their layout defaults and only the menu is
	 * built.
	 */
	final void initUserLayout() {
		setContentView(R.layout.setting_layout1);
		
		userNameTv = (TextView) findViewById(R.id.userNameTv);
		pvTv = (TextView) findViewById(R.id.pvTv);
		ovTv = (TextView) findViewById(R.id.ovTv);
		gvTv = (TextView) findViewById(R.id.gvTv);
		
		if(memberInfo != null){
			userNameTv.setText(MyApplication.getInstance().username + " ( "
					+ MyApplication.getInstance().userSn + " ) ");
			pvTv.setText(memberInfo.getMemberAccount().getPv());
			ovTv.setText(memberInfo.getOv());
			gvTv.setText(memberInfo.getMemberAccount().getGv());
		}
		
		initList();
	}
	
	final void initSettingLayout(){
		setContentView(R.layout.setting_layout);
		priceTv = (TextView) findViewById(R.id.priceTv);
		userSnTv = (TextView)findViewById(R.id.userSnTv);
		userNameInfoTv = (TextView)findViewById(R.id.userNameTv);
		cardImage = (ImageView)findViewById(R.id.huyuanIv);
		
		// As in initUserLayout, memberInfo only gates the header; the values shown here come from
		// MyApplication.
		if(memberInfo != null){
			priceTv.setText("可用嘉币    " + MyApplication.getInstance().point);
            userSnTv.setText(MyApplication.getInstance().userSn);
            userNameInfoTv.setText(MyApplication.getInstance().username);
            Global.warn("sn = " + MyApplication.getInstance().userSn);
            Global.warn("name = " + MyApplication.getInstance().username);
            // A vipFlag of exactly "1" shows the VIP card; any other value, null included, shows
            // the standard card.
            if("1".equals(MyApplication.getInstance().vipFlag)){
				cardImage.setImageResource(R.drawable.cardvip);
			}else{
				cardImage.setImageResource(R.drawable.card1);
			}
		}
		
		initList();
	}
	
	final void showToast(String msg) {
		Toast t = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
	
	private void loadFullMenu() {
		menuTitles.clear();
		menuIcons.clear();
		menuTitles.add("我的订单");
		menuTitles.add("账户查询");
		menuTitles.add("我的收藏");
		menuTitles.add("在线推荐");
		menuTitles.add("站内信");
		menuTitles.add("个人资料管理");
		menuIcons.add(R.drawable.setting_icon3);
		menuIcons.add(R.drawable.setting_icon5);
		menuIcons.add(R.drawable.setting_icon1);
		menuIcons.add(R.drawable.setting_icon6);
		menuIcons.add(R.drawable.setting_icon2);
		menuIcons.add(R.drawable.setting_icon4);
	}

	/**
	 * Does nothing until badgeTarget is set. The badge is created once per target and slides in
	 * from 100 px left with a bounce over 1000 ms. Later calls only update its text, showing it
	 * again first if it is hidden.
	 */
	final void showBadge(String msg){
         if(badgeTarget != null){
      	   if(badge == null || badge.getParent() != badgeTarget.getParent()){
      		   badge = new BadgeView(
							getApplicationContext(),
							badgeTarget);
      		   badge.setText(msg);
      		   badge.setBadgePosition(1);
      		   badge.setBadgeBackgroundColor(Color.parseColor("#A4C639"));
      		   TranslateAnimation anim = new TranslateAnimation(-100, 0, 0, 0);
      		   anim.setInterpolator(new BounceInterpolator());
      		   anim.setDuration(1000);
      		   badge.show(anim);
           }else{
      		   if(badge.isShown()){
      			   badge.setText(msg);
      		   }else{
      			   badge.show();
      			   badge.setText(msg);
      		   }
      	   }
         }
	}
	
	private void loadLimitedMenu() {
		menuTitles.clear();
		menuIcons.clear();
		menuTitles.add("我的订单");
		menuTitles.add("个人资料管理");
		menuIcons.add(R.drawable.setting_icon3);
		menuIcons.add(R.drawable.setting_icon4);
	}
	
	
	@Override
	public void showSessionError(boolean finish) {
		// Opens a dialog only when none is showing, so repeated session errors do not stack
		// dialogs; finish goes to SessionErrorListener.
		if(sessionDialog == null || !sessionDialog.isShowing()){
			sessionDialog = AlertDialogHelper.show(this, 
					getResources().getString(R.string.session_error), 
					new SessionErrorListener(this, finish), "登录");
		}
	}
	
	/**
	 * An IOException from the logger becomes a warning, and the caller goes on.
	 */
	public void writeLog(String funcName) {
		try {
			logger.log(SettingActivity.class, funcName);
		} catch (IOException e) {
			Global.warn(e.getMessage());
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A temporary layout until one of the init layouts replaces it.
        setContentView(R.layout.trans_layout);
        inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        screenWidth = dm.widthPixels;  
        screenHeight = dm.heightPixels; 
      	    // The log file sits at the root of external storage; if opening it fails, only a
      	    // warning is written and logger stays unset.
      	    demoLogFile = new File(Environment.getExternalStorageDirectory()
    				+ File.separator + "DemoLog.txt");

    		try {
    			logger = FileLogger.open(demoLogFile.getAbsolutePath());

    		} catch (IOException e) {
    			Global.warn(e.getMessage());
    		}
        
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Posting defers the login check to a later turn of the main thread, after onResume has
    	// returned.
    	new Handler().post(new LoginStatusRunnable(this));
    }
}
