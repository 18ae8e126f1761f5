/*
 * Shows a list of messages passed in the "messageContentList" intent extra, with an edit mode,
 * select-all and delete actions driven by the header icons. onCreate first sets up the
 * process-wide image loader, then marks each message unselected in selectedMap, then wires the
 * four icons, the list adapter and the item click listener. Each of these is built with this
 * activity as its argument, so they share its package-visible state: messageList, selectedMap,
 * selectedItems and editMode. Each time the activity resumes, a MessageListRefresher is posted on
 * handler to run half a second later.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.tallanor.jklshopping.view.LoadingDialog;
import com.tallanor.jklshopping.model.MessageContent;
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

public class MessgeListActivity extends SessionActivity {
  private ImageView backIcon;
  
  ImageView editIcon;
  ImageView deleteIcon;
  ImageView doneIcon;
  private int screenWidth;
  private int screenHeight;
  LayoutInflater inflater;
  ListView messageListView;
  Toast toast;
  /**
   * Taken from the singleton when the activity is constructed, before onCreate has called init on
   * it with the configuration built in initImageLoader.
   */
  protected ImageLoader imageLoader = ImageLoader.getInstance(); 
  private DisplayImageOptions displayOptions;
  MessageListAdapter adapter;
  Handler handler = new MessageListHandler(this);
  
  List<MessageContent> messageList;
  AdapterView.OnItemClickListener itemClickListener;
  /**
   * Keyed by message id. onCreate adds one false entry per distinct id, so messages with ids a, b,
   * a give two entries and both a messages share one flag.
   */
  Map<String, Boolean> selectedMap = new HashMap<String, Boolean>();
  List<String> selectedItems = new ArrayList<String>();
  
 LoadingDialog loadingDialog;
 boolean editMode = false;
  
  /**
   * Must run after screenWidth and screenHeight are read, because the disk cache options use them;
   * if it ran earlier both would still be 0. The display options show the same drawable while
   * loading, for an empty URI and on failure, and they become the default for each display call
   * made through the loader.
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
  
      // ImageLoader is a singleton, so this configuration is process-wide; MyCollectionActivity
      // runs the same setup on the same instance.
      ImageLoader.getInstance().init(config);  
  }
  /**
   * Builds a new centred short toast on each call. The local variable hides the toast field, which
   * this method never assigns.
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
    // Has to come before setContentView, because Android rejects window features requested after
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.message_list_layout);
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    DisplayMetrics outMetrics = new DisplayMetrics();   
    this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);  
    screenWidth = outMetrics.widthPixels;
    screenHeight = outMetrics.heightPixels;
    initImageLoader(MessgeListActivity.this.getApplicationContext());
    // Read as a raw List, so element types are not checked here; the loop below casts each one.
    messageList = (List)getIntent().getSerializableExtra("messageContentList");
    if(messageList==null){
    	// A missing extra becomes an empty list, so the code after this never finds messageList
    	// null.
    	messageList = new ArrayList();
    }
    // every message starts out unselected
    if(messageList!=null && messageList.size()>0){
		String id;
	  // Every element must be a MessageContent or the cast throws. Two messages sharing an id
	  // share one selection entry.
	  for(Object obj: messageList){
		id = ((MessageContent)obj).getId();
		selectedMap.put(id, false);
	  }
		
	}
    backIcon = (ImageView)(this.findViewById(R.id.backIv));
    editIcon = (ImageView)(this.findViewById(R.id.editIv));
    deleteIcon = (ImageView)(this.findViewById(R.id.deleteIv));
    doneIcon = (ImageView)(this.findViewById(R.id.doneIv));
    // Each click listener gets the activity itself rather than individual views or lists.
    backIcon.setOnClickListener(new MessageListCloseListener(this));
    editIcon.setOnClickListener(new MessageEditListener(this));
    doneIcon.setOnClickListener(new MessageSelectAllListener(this));
    deleteIcon.setOnClickListener(new MessageDeleteListener(this));
    messageListView = (ListView) this.findViewById(R.id.xListView);
    adapter = new MessageListAdapter(this);
    messageListView.setAdapter(adapter);
    itemClickListener = new MessageItemClickListener(this);
    messageListView.setOnItemClickListener(itemClickListener);
    
  }
  
@Override
protected void onResume() {
	super.onResume();
	  // Runs on every resume, including the first one after onCreate, and waits 500 ms before the
	  // refresher runs.
	  handler.postDelayed(new MessageListRefresher(this), 500);
}

  
}
