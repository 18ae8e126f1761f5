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
import com.b.a.a.a.b.c;
import com.b.a.b.a.e;
import com.b.a.b.c.b;
import com.b.a.b.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message list screen. In edit mode, each message's selection flag lives in selectedMap, keyed by
 * message id.
 */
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
  protected com.b.a.b.g imageLoader = com.b.a.b.g.a(); 
  private com.b.a.b.d_2 displayOptions;
  MessageListAdapter adapter;
  Handler handler = new MessageListHandler(this);
  
  List<MessageContent> messageList;
  AdapterView.OnItemClickListener itemClickListener;
  Map<String, Boolean> selectedMap = new HashMap<String, Boolean>();
  List<String> selectedItems = new ArrayList<String>();
  
 LoadingDialog loadingDialog;
 boolean editMode = false;
  
  /**
   * Must run after screenWidth and screenHeight are read in onCreate. If it runs earlier, both are
   * still 0 and 0, 0 is what gets passed to the j builder.
   */
  private void initImageLoader(Context context) {   
	  displayOptions = new f_2()  
      .a(R.drawable.content)  
      .b(R.drawable.content)  
      .c(R.drawable.content)  
      .a(true)  
      .c(true)  
      .b(true)  
      .d(true)  
      .a(e.EXACTLY)  
      .a(Bitmap.Config.RGB_565)  
      .a(new b(300, true, true, true))  
      .a();
        
      com.b.a.b.h config = new com.b.a.b.j(context)  
      .a(displayOptions)  
      .b(4)  
      .a(480, 800)  
      .a(screenWidth, screenHeight, Bitmap.CompressFormat.JPEG, 75, null)   
      .a(new com.b.a.a.b.a.d())   
      .a(5)  
      .a()  
      .a(new c())  
      .c(50 * 1024 * 1024)  
      .a(com.b.a.b.a.j.FIFO)  
      .b()
      .c();         
  
      // Hands the built settings to the shared g instance; every call from this screen passes
      // identical values.
      com.b.a.b.g.a().a(config);  
  }
  /**
   * Each call builds a new short toast centred on screen, so a toast from an earlier call can
   * still be showing.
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
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.message_list_layout);
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    DisplayMetrics outMetrics = new DisplayMetrics();   
    this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);  
    screenWidth = outMetrics.widthPixels;
    screenHeight = outMetrics.heightPixels;
    initImageLoader(MessgeListActivity.this.getApplicationContext());
    // The extra may be absent; an empty list is substituted so later code never sees null.
    messageList = (List)getIntent().getSerializableExtra("messageContentList");
    if(messageList==null){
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
	  // Runs on every resume, including the first one after onCreate, and fires 500 ms later. Each
	  // resume queues its own refresher.
	  handler.postDelayed(new MessageListRefresher(this), 500);
}

  
}
