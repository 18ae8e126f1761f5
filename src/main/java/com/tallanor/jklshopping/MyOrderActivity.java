/*
 * Shows the user's orders in an XListView that loads more pages when the user pulls up at the
 * bottom; pull-to-refresh is switched off at setup. An order list passed in the "myOrderList"
 * extra counts as page 1 already loaded, so the next request asks for page 2. With no list,
 * onCreate shows a loading dialog and requests pageNumber, which is 1. OrderListTask is built with
 * this activity and is given the page to fetch. Its package-visible fields orderList, pageNumber,
 * loadState, noMoreData, isRefreshing and paramsMap are the state these calls share.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallanor.jklshopping.view.LoadingDialog;
import com.tallanor.jklshopping.model.OrderSummary;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.maxwin.view.XListView;

public class MyOrderActivity extends SessionActivity implements XListView.IXListViewListener{
private ImageView backIcon;
  
  private ImageView searchIcon;
 
  LayoutInflater inflater;
  private XListView orderListView;
  Toast toast;
  private LoadingDialog loadingDialog;
  MyOrderListAdapter adapter;
  List<OrderSummary> orderList = new ArrayList<OrderSummary>();
  OrderListTask loadTask;
  OrderDetailTask detailTask;
  /**
   * Left at 0 when no order list came with the intent; set to 1 when one did.
   */
  int loadState = 0;
  /**
   * The page to request next. A passed-in list counts as page 1, so the value becomes 2.
   */
  int pageNumber = 1;
  HashMap paramsMap;
  boolean noMoreData = false;
  boolean isRefreshing = false;
 
  
  
  /**
   * Creates a new dialog only when none is showing, so repeated calls never stack dialogs. The
   * dialog can be cancelled by the user, and an OrderDismissListener is attached to its dismissal.
   */
  final void showLoadingDialog(String msg) {
			if (loadingDialog == null || !loadingDialog.isShowing()) {
				loadingDialog = LoadingDialog.createDialog(this);

				loadingDialog.setMessage(msg);
				loadingDialog
						.setOnDismissListener(new OrderDismissListener(this));
				loadingDialog.setCancelable(true);
				loadingDialog.show();
			}
		}
  
  /**
   * Ends both the header and footer animations and sets the refresh time label to 刚刚, "just now".
   */
  final void stopListLoading(){
		  orderListView.stopRefresh();
		  orderListView.stopLoadMore();
		  orderListView.setRefreshTime("刚刚");
  }
  final void dismissLoadingDialog() {
		// Clears the reference after dismissing, so the next showLoadingDialog builds a fresh
		// dialog.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
  
  private void showToast(String text) {
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
  
 /**
  * Without a network it stops the list animations and closes the dialog, so no spinner is left
  * running. Otherwise it starts a new OrderListTask for the current pageNumber.
  */
 private void requestPage(){
		if(!NetworkUtil.isNetworkAvailable(this)){
			this.showToast("网络不可用,请检查您的网络！");
			stopListLoading();
			dismissLoadingDialog();
		}else{
			loadTask = new OrderListTask(this);
			loadTask.execute(pageNumber);
		}
	}
  
  
  // pull-to-refresh callback
  @Override
public void onRefresh() {
	  // Asks for page 1 rather than pageNumber, and sets isRefreshing first so the task can tell a
	  // refresh apart from loading more.
	  if(!noMoreData){
			if(!NetworkUtil.isNetworkAvailable(this)){
				this.showToast("网络不可用,请检查您的网络！");
				stopListLoading();
			}else{
				isRefreshing = true;
				loadTask = new OrderListTask(this);
				loadTask.execute(1);
		    }
	  }else{
		 orderListView.stopRefresh();
		 orderListView.setRefreshTime("刚刚");
	  }
}

// load-more callback
@Override
public void onLoadMore() {
	// Once noMoreData is set, pulling up only stops the footer animation and sends no request.
	if(!noMoreData){
		requestPage();
	}else{
		orderListView.stopLoadMore();
	}
}

@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.my_order_layout);
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // This local list hides the field; the field is replaced only when the extra holds at least
    // one order.
    List orderList = (List)getIntent().getSerializableExtra("myOrderList");
    paramsMap = (HashMap)getIntent().getSerializableExtra("paramsMap");
    if(orderList!=null && orderList.size()>0){
    	this.orderList = orderList;
    	loadState = 1;
    	pageNumber = 2;
    }
    backIcon = (ImageView)(this.findViewById(R.id.backIv));
    searchIcon = (ImageView)(this.findViewById(R.id.search_btn));
    backIcon.setOnClickListener(new OrderCloseListener(this));
    searchIcon.setOnClickListener(new OrderSearchClickListener(this));
    orderListView = (XListView) this.findViewById(R.id.xListView);
    orderListView.setPullLoadEnable(true);
	// With pull-to-refresh disabled, only the load-more gesture reaches this activity's listener.
	orderListView.setPullRefreshEnable(false);
    orderListView.setXListViewListener(this);
    orderListView.setOnItemClickListener(new MyOrderItemClickListener(this));
    adapter = new MyOrderListAdapter(this);
    orderListView.setAdapter(adapter);  
    // True only when the intent brought no orders, because the field starts as an empty list and
    // is replaced only by a non-empty one.
    if(this.orderList==null || this.orderList.size()==0){
    	showLoadingDialog(this.getString(R.string.loading_data));
    	this.requestPage();
    }
    
  }
@Override
protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
	Global.warn("onNewIntent");
	List orderList = (List)intent.getSerializableExtra("myOrderList");
    paramsMap = (HashMap)intent.getSerializableExtra("paramsMap");
    // An empty or missing list in the new intent leaves the current orders, page and adapter as
    // they were.
    if(orderList!=null && orderList.size()>0){
    	this.orderList = orderList;
    	loadState = 1;
    	pageNumber = 2;
    	adapter.notifyDataSetChanged();
    }
	
}

}
