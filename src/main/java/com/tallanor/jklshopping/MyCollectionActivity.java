/*
 * Shows the goods the user has collected, passed in the "collectionGoodsList" intent extra, with
 * edit, select-all and delete actions on the header icons. onCreate configures the shared image
 * loader, gives each goods id an unselected entry in selectedMap, then attaches the four icon
 * listeners and the CollectionAdapter. Each of these takes this activity as its argument and works
 * with the package-visible collectionList, selectedMap, selectedItems, editMode and loadingDialog.
 * handler is a CollectionDeleteHandler that is also built with this activity. No item click
 * listener is set on the list.
 */
package com.tallanor.jklshopping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.tallanor.jklshopping.view.LoadingDialog;
import com.tallanor.jklshopping.model.CollectionGoods;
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

public class MyCollectionActivity extends SessionActivity {
  private ImageView backIcon;
  ImageView editIcon;
  ImageView deleteIcon;
  ImageView doneIcon;
  private int screenWidth;
  private int screenHeight;
  LayoutInflater inflater;
  private ListView collectionListView;
  Toast toast;
  protected ImageLoader imageLoader = ImageLoader.getInstance(); 
  /**
   * Package-visible, unlike the private field in MessgeListActivity, so other classes in this
   * package can read these image options.
   */
  DisplayImageOptions displayOptions;
  CollectionAdapter adapter;
  Handler handler = new CollectionDeleteHandler(this);
  
  List<CollectionGoods> collectionList;
  
  /**
   * Keyed by goods id, not by list position. Two collected entries with the same goods id share
   * one flag.
   */
  Map<String, Boolean> selectedMap = new HashMap<String, Boolean>();
  List<String> selectedItems = new ArrayList<String>();
  
  LoadingDialog loadingDialog;
  boolean editMode = false;
  
  /**
   * Reads screenWidth and screenHeight for the disk cache size limits, so onCreate calls it only
   * after filling them from the display metrics.
   */
  private void initImageLoader(Context context) {   
  
      displayOptions = new DisplayImageOptions.Builder()  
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
      .defaultDisplayImageOptions(displayOptions)  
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
  /**
   * Creates a fresh toast each time; the toast field is not used here.
   */
  final void showToast(String text) {
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
  
  @SuppressLint("NewApi")
@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, or Android throws when the window feature is requested.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.my_collection_layout);
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    DisplayMetrics outMetrics = new DisplayMetrics();   
    this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);  
    screenWidth = outMetrics.widthPixels;
    screenHeight = outMetrics.heightPixels;
    initImageLoader(MyCollectionActivity.this.getApplicationContext());
    // A raw List cast; each element is cast to CollectionGoods in the loop below, and a wrong
    // element type throws ClassCastException there.
    collectionList = (List)getIntent().getSerializableExtra("collectionGoodsList");
    if(collectionList==null){
    	// Replaced with an empty list so the adapter and listeners never get a null
    	// collectionList.
    	collectionList = new ArrayList();
    }
    // every collected item starts out unselected
    if(collectionList!=null && collectionList.size()>0){
		// The empty initial value is always overwritten before it is used.
		String goodId ="";
	  for(Object obj: collectionList){
		goodId = ((CollectionGoods)obj).getGoodsId();
		selectedMap.put(goodId, false);
	  }
		
	}
    backIcon = (ImageView)(this.findViewById(R.id.backIv));
    editIcon = (ImageView)(this.findViewById(R.id.editIv));
    deleteIcon = (ImageView)(this.findViewById(R.id.deleteIv));
    doneIcon = (ImageView)(this.findViewById(R.id.doneIv));
    backIcon.setOnClickListener(new CollectionCloseListener(this));
    editIcon.setOnClickListener(new CollectionEditListener(this));
    doneIcon.setOnClickListener(new CollectionSelectAllListener(this));
    deleteIcon.setOnClickListener(new CollectionDeleteClickListener(this));
    collectionListView = (ListView) this.findViewById(R.id.xListView);
    // Created after selectedMap is filled, so each goods id already has an entry by the time the
    // adapter is attached.
    adapter = new CollectionAdapter(this);
    collectionListView.setAdapter(adapter);
    
  }
  
}
