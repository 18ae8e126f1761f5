/*
 * Runs the shop's home screen: a two-page fragment ViewPager with a cursor under two top text
 * tabs, four tab buttons that choose one of four goods lists, two banner pagers with dot
 * indicators, and two grids whose adapters sit beside the maps in categoryMaps. The two-slot
 * arrays pair index 0 with featureItems and index 1 with goodsItems, as updateIndicators shows.
 * onCreate must read the screen size before the image loader is configured, and must add both maps
 * to categoryMaps before clearCategory can run. The handler, listeners and adapters are all built
 * with this activity, and the package-visible fields and methods are the state they share.
 */
package com.tallanor.jklshopping;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.model.ExchangeGoods;
import com.tallanor.jklshopping.model.PushGoods;
import com.tallanor.jklshopping.util.DisplayUtil;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.AlertDialogHelper;
import com.tallanor.jklshopping.view.LoadingDialog;
import com.tallanor.jklshopping.view.FullHeightGridView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends android.support.v4.app.FragmentActivity {
    LayoutInflater inflater;
    int cursorWidth;
    ImageView cursor;
    ViewPager viewPager;
    int cursorIndex = 0;
    int cursorOffset;
    ImageView topLogo;
    ImageView topLogo2;
    private TextView firstTabText;
    private TextView secondTabText;
    Toast toast;
    LoadingDialog loadingDialog;
    private Dialog sessionDialog;
    private int screenHeight;
    /**
     * The loader is a process-wide singleton, so this is the same instance that initImageLoader
     * configures later in onCreate.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    int screenWidth;
    List featureItems = new ArrayList();
    List goodsItems = new ArrayList();

    ViewGroup[] indicatorContainers = new ViewGroup[2];
    FullHeightGridView[] gridViews = new FullHeightGridView[2];
    BannerPagerAdapter[] pagerAdapters = new BannerPagerAdapter[2];
    BaseAdapter[] gridAdapters = new BaseAdapter[2];
    ViewPager[] pagers = new ViewPager[2];
    ScrollView[] scrollViews = new ScrollView[2];
    Button[] tabButtons = new Button[4];

    /**
     * Points at whichever of the four goods lists the selected tab button shows. tabClick compares
     * by reference, so it must always hold one of those four objects. onCreate starts it at
     * bestGoods.
     */
    List<ExchangeGoods> currentList;
    List<ExchangeGoods> bestGoods = new ArrayList();
    List<ExchangeGoods> promotionGoods = new ArrayList();
    List<ExchangeGoods> hotGoods = new ArrayList();
    List<ExchangeGoods> newGoods = new ArrayList();
    /**
     * onCreate fills this with mapOne and then mapTwo, so indexes 0 and 1 line up with
     * gridAdapters; clearCategory needs that to have happened.
     */
    List<Map<Integer, View>> categoryMaps = new ArrayList();
    private Map mapOne = new HashMap();
    private Map mapTwo = new HashMap();

    Fragment[] fragments = new Fragment[2];
    private List listOne = new ArrayList();
    private List listTwo = new ArrayList();
    List<PushGoods> wishList = new ArrayList();
    Handler handler = new HomeHandler(this);
    int currentTab = 0;
    private View[] tabViews = new View[2];

    /**
     * Empties the map at index in categoryMaps and tells the matching grid adapter to redraw.
     * index must be 0 or 1, because only two maps and two adapters exist.
     */
    final void clearCategory(int index) {
        ((Map)this.categoryMaps.get(index)).clear();
        this.gridAdapters[index].notifyDataSetChanged();
        Global.warn("refreshGridView1");
    }

    // Highlights the selected tab button and resets the others
    final void selectTab(int selected) {
        // Walks all four buttons so that exactly one gets the filled background and white text,
        // while the rest get the rounded shape with the fill colour as text. For example,
        // selectTab(2) fills the third button and restores buttons 0, 1 and 3.
        for(int i = 0; i < this.tabButtons.length; ++i) {
            if(i == selected) {
                this.tabButtons[i].setBackgroundColor(-13395661);
                this.tabButtons[i].setTextColor(Color.WHITE);
            } else {
                this.tabButtons[i].setBackgroundResource(R.drawable.app_list_corner_shape3);
                this.tabButtons[i].setTextColor(-13395661);
            }
        }

    }

    private void bindTopViews() {
        this.firstTabText = (TextView)this.findViewById(R.id.text1);
        this.secondTabText = (TextView)this.findViewById(R.id.text2);
        this.topLogo = (ImageView)this.findViewById(R.id.topLogoIv);
        this.topLogo2 = (ImageView)this.findViewById(R.id.topLogoIv1);
        this.firstTabText.setOnClickListener(new TabClickListener(this, 0));
        // Each top tab's listener carries its page index, 0 or 1, matching the two pages of
        // viewPager.
        this.secondTabText.setOnClickListener(new TabClickListener(this, 1));
    }

    private void initViewPager() {
        this.viewPager = (ViewPager)this.findViewById(R.id.vPager);
        this.viewPager.setAdapter(new HomePagerAdapter(this, this.getSupportFragmentManager()));
        this.viewPager.setCurrentItem(0);
        // initCursor runs before this in onCreate, so the cursor view and its offset exist before
        // CursorPageChangeListener receives any page change.
        this.viewPager.setOnPageChangeListener(new CursorPageChangeListener(this));
    }

    // Centres the cursor image under the first of the two top tabs
    private void initCursor() {
        this.cursor = (ImageView)this.findViewById(R.id.cursor);
        this.cursorWidth = BitmapFactory.decodeResource(this.getResources(), R.drawable.a).getWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Each top tab takes half the screen width, and the cursor is centred inside the first
        // half. With widthPixels 1080 and a 60-pixel cursor, the offset is (540 - 60) / 2 = 240
        // pixels.
        this.cursorOffset = (metrics.widthPixels / 2 - this.cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate((float)this.cursorOffset, 0.0F);
        this.cursor.setImageMatrix(matrix);
    }

    /**
     * Keeps at most one session-error dialog: a new one is built only when none exists or the last
     * one is closed. returnToMain is handed to the callback behind the dialog's button.
     */
    void showSessionError(boolean returnToMain) {
        if(this.sessionDialog == null || !this.sessionDialog.isShowing()) {
            this.sessionDialog = AlertDialogHelper.show(this, this.getResources().getString(R.string.session_error), new ReturnToMainCallback(this, returnToMain), "登录");
        }

    }

    /**
     * Text counts as an expired session only when it is non-empty and contains the marker
     * sequence; null or empty text gives false.
     */
    boolean isSessionExpired(String text) {
        return !TextUtils.isEmpty(text) && text.contains("@#1");
    }

    /**
     * Matches the four tab buttons by view id. Each case records the tab index, repaints the
     * buttons and switches currentList, but calls loadData only when the list object actually
     * changes. Tapping the tab that is already selected therefore only repaints.
     */
    public void tabClick(View view) {
        switch(view.getId()) {
            case R.id.tabBt1:
                this.currentTab = 0;
                this.selectTab(0);
                if(this.currentList != this.bestGoods) {
                    this.currentList = this.bestGoods;
                    this.loadData();
                }
                break;
            case R.id.tabBt2:
                this.currentTab = 1;
                this.selectTab(1);
                if(this.currentList != this.promotionGoods) {
                    this.currentList = this.promotionGoods;
                    this.loadData();
                }
                break;
            case R.id.tabBt3:
                this.currentTab = 2;
                this.selectTab(2);
                if(this.currentList != this.hotGoods) {
                    this.currentList = this.hotGoods;
                    this.loadData();
                }
                break;
            case R.id.tabBt4:
                this.currentTab = 3;
                this.selectTab(3);
                if(this.currentList != this.newGoods) {
                    this.currentList = this.newGoods;
                    this.loadData();
                }
            default:
        }
    }

    // Loads the goods only while no tab has any data yet
    private void loadData() {
        if(this.bestGoods.size() == 0 && this.promotionGoods.size() == 0 && this.hotGoods.size() == 0 && this.newGoods.size() == 0) {
            (new GoodsListTask(this, 1)).execute(new Void[0]);
        } else {
            this.clearCategory(1);
        }

    }

    /**
     * Redraws grid index after its data changed and makes that grid non-focusable. index is 0 or
     * 1.
     */
    void refreshGridView(int index) {
        this.gridAdapters[index].notifyDataSetChanged();
        this.gridViews[index].setFocusable(false);
        Global.warn("refreshGridView");
    }

    /**
     * Rebuilds the dot row from scratch. It first removes every child, then adds one ImageView per
     * item in the list paired with containerIndex, each 30 dp wide with a 10 dp left margin, and
     * only the dot at selected uses the focused drawable. For example, three feature items with
     * selected 1 give three dots with the middle one focused. containerIndex must be 0 or 1, since
     * the container array has two slots.
     */
    void updateIndicators(int selected, int containerIndex) {
        this.indicatorContainers[containerIndex].removeAllViews();
        byte first = 0;
        int count;
        if(containerIndex == 0) {
            count = this.featureItems.size();
        } else if(containerIndex == 1) {
            count = this.goodsItems.size();
        } else {
            count = 0;
        }

        for(int i = first; i < count; ++i) {
            ImageView indicator = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(this.getApplicationContext(), 30), -2);
            params.leftMargin = DisplayUtil.dpToPx(this.getApplicationContext(), 10);
            indicator.setLayoutParams(params);
            if(selected == i) {
                indicator.setImageResource(R.drawable.page_indicator_focused);
            } else {
                indicator.setImageResource(R.drawable.page_indicator);
            }

            this.indicatorContainers[containerIndex].addView(indicator);
        }

    }

    /**
     * Builds a new BannerPagerAdapter over featureItems, keeps two pages alive on each side of the
     * current one, and registers PagerPageChangeListener with this pager index. Only when there
     * are items does it move to page 0 and draw the dots with dot 0 focused.
     */
    void refreshFeaturePager(int pagerIndex) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(this, this.featureItems);
        this.pagers[pagerIndex].setOffscreenPageLimit(2);
        this.pagers[pagerIndex].setAdapter(adapter);
        this.pagers[pagerIndex].setOnPageChangeListener(new PagerPageChangeListener(this, pagerIndex));
        this.pagers[pagerIndex].setAdapter(adapter);
        if(this.featureItems != null && this.featureItems.size() > 0) {
            this.pagers[pagerIndex].setCurrentItem(0);
            this.updateIndicators(0, pagerIndex);
            Global.warn("refreshViewPager");
        }

    }

    /**
     * Follows the same steps as refreshFeaturePager, but over goodsItems and with
     * TabPageChangeListener.
     */
    void refreshGoodsPager(int pagerIndex) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(this, this.goodsItems);
        this.pagers[pagerIndex].setOffscreenPageLimit(2);
        this.pagers[pagerIndex].setAdapter(adapter);
        this.pagers[pagerIndex].setOnPageChangeListener(new TabPageChangeListener(this, pagerIndex));
        this.pagers[pagerIndex].setAdapter(adapter);
        if(this.goodsItems != null && this.goodsItems.size() > 0) {
            this.pagers[pagerIndex].setCurrentItem(0);
            this.updateIndicators(0, pagerIndex);
            Global.warn("refreshViewPager1");
        }

    }

    /**
     * Must run after screenWidth and screenHeight are set, because the disk cache limits are taken
     * from them, and before any image is requested through imageLoader.
     */
    private void initImageLoader(Context context) {
        // Loading, empty-URI and failed images all show the same content placeholder. Images are
        // cached in memory and on disk and scaled exactly. They are decoded as RGB_565, which uses
        // two bytes per pixel against four for ARGB_8888, and faded in over 300 ms.
        this.displayOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.content).showImageForEmptyUri(R.drawable.content).showImageOnFail(R.drawable.content).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300, true, true, true)).build();
        // Four threads handle requests in FIFO order. Decoded images in memory are capped at 480
        // by 800, the memory cache holds weak references and keeps one size per image, and disk
        // files are named by an MD5 of the URI, with the disk cache capped at 52428800 bytes.
        ImageLoaderConfiguration config = (new ImageLoaderConfiguration.Builder(context)).defaultDisplayImageOptions(this.displayOptions).threadPoolSize(4).memoryCacheExtraOptions(480, 800).diskCacheExtraOptions(this.screenWidth, this.screenHeight, null).memoryCache(new WeakMemoryCache()).threadPriority(5).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(52428800).tasksProcessingOrder(QueueProcessingType.FIFO).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }
    void showToast(String text) {
        Toast toast = Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the framework throws.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.home_main_layout);
        this.inflater = (LayoutInflater)this.getSystemService("layout_inflater");
        // Screen size is read here, before initImageLoader, because the disk cache options use it.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // Adding the maps in this order makes clearCategory(0) reach mapOne and clearCategory(1)
        // reach mapTwo.
        this.categoryMaps.add(this.mapOne);
        this.categoryMaps.add(this.mapTwo);
        this.currentList = this.bestGoods;
        this.initImageLoader(this.getApplicationContext());
        this.initCursor();
        this.bindTopViews();
        this.initViewPager();
    }
}
