/*
 * Shows one order's details from two extras: the OrderDetail in "orderDetail" and the OrderSummary
 * in "myOrder". fillViews binds all the views, then fills the header fields, the pay button and
 * the product and logistics lists, but only when both extras are present. The list adapters are
 * built with this activity and read the package-visible productList and logisticsList, so those
 * fields are set before the adapters are created. In every case a scroll back to the top is posted
 * half a second after the views are filled.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.LoadingDialog;
import com.tallanor.jklshopping.model.LogisticsInfo;
import com.tallanor.jklshopping.model.OrderDetail;
import com.tallanor.jklshopping.model.OrderProduct;
import com.tallanor.jklshopping.model.OrderSummary;
import com.tallanor.jklshopping.util.ListHeightUtil;

import java.util.List;

public class OrderDetailActivity extends SessionActivity {
  private ImageView backIcon;
  private ListView productListView;
  Button payButton;
 
  LayoutInflater inflater;
 
  /**
   * Unlike the order list screen, the dialog shown here cannot be cancelled by the user.
   */
  private LoadingDialog loadingDialog;
  private ProductListAdapter productAdapter;
  private LogisticsListAdapter logisticsAdapter;
  List<OrderProduct> productList;
  List<LogisticsInfo> logisticsList;
  ScrollView scrollView;
  
  private ListView logisticsListView;
 
  
  OrderDetail orderDetail;
  OrderSummary myOrder;
  
  
  private TextView orderSnView;
  private TextView orderStateView;
  private TextView orderDateView;
  private TextView shipmentView;
  private TextView orderSourceView;
  private TextView memberNoView;
  private TextView purchaseTypeView;
  private TextView totalPaidView;
  private TextView payTypeView;
  private TextView earnedPointsView;
  private TextView shippingFeeView;
  private TextView receiverView;
  private TextView phoneView;
  private TextView addressView;
  
 
  
  /**
   * Clears the reference after dismissing, so showLoadingDialog always builds a new dialog and
   * never reuses a dismissed one.
   */
  final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
  
  final void showLoadingDialog(String msg) {

		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.createDialog(this);

			loadingDialog.setMessage(msg); 
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}
  
  private void fillViews() {
	   payButton = (Button)findViewById(R.id.goPayBtn);
	  scrollView = (ScrollView)findViewById(R.id.scrollView1);
	  productListView = (ListView) findViewById(R.id.xListView);
	  logisticsListView = (ListView)findViewById(R.id.xListView1);
	  backIcon = (ImageView)(this.findViewById(R.id.backIv));
	  orderSnView = (TextView)findViewById(R.id.orderSnTv);
	  orderStateView = (TextView)findViewById(R.id.orderStateTv);
	  orderDateView = (TextView)findViewById(R.id.ord_dateTv);
	  shipmentView = (TextView)findViewById(R.id.shipmentTv);
	  orderSourceView = (TextView)findViewById(R.id.source_kindTv);
	  memberNoView = (TextView)findViewById(R.id.mb_noTv);
	  purchaseTypeView = (TextView)findViewById(R.id.source_kindTv1);
	  totalPaidView = (TextView)findViewById(R.id.total_paid_moneyTv);
	  payTypeView = (TextView)findViewById(R.id.paytypeTv);
	  earnedPointsView = (TextView)findViewById(R.id.total_pvTv);
	  shippingFeeView = (TextView)findViewById(R.id.send_moneyTv);
	  receiverView = (TextView)findViewById(R.id.recviverTv);
	  phoneView = (TextView)findViewById(R.id.tel3Tv);
	  addressView = (TextView)findViewById(R.id.addressTv);
	  
	  backIcon.setOnClickListener(new OrderDetailFinishListener(this));
	  
	  // Both objects are needed: the order type, order source and total come from myOrder, and the
	  // other fields come from orderDetail. If either is missing, every view keeps its layout
	  // default.
	  if(this.orderDetail!=null && myOrder!=null){
		  orderSnView.setText("订单号："+orderDetail.getOrdNo());
		  orderStateView.setText(orderDetail.getOrderStatus());
		  orderDateView.setText("下订单时间："+orderDetail.getOrdDate());
		  shipmentView.setText("订单类型："+myOrder.getShipment());
		  orderSourceView.setText("订单来源："+myOrder.getSourceKind());
		  memberNoView.setText("会员账号："+orderDetail.getMbNo());
		  payTypeView.setText("支付类型："+orderDetail.getPaytype());
		  earnedPointsView.setText("获得积分："+orderDetail.getTotalPv());
		  shippingFeeView.setText("物流费用："+orderDetail.getSendMoney());
  		  receiverView.setText("收货人："+orderDetail.getReceiver());
  		  phoneView.setText("联系电话："+orderDetail.getTel3());
  		  addressView.setText("详细地址："+orderDetail.getAddress());
		  // Decided by orderDetail's source kind, not by myOrder's, which fills the order source
		  // line above. The literal comes first, so a null source kind falls to the product
		  // purchase branch. For example, a total of 100 shows as 嘉币100 for kind "12" and as ￥100
		  // otherwise.
		  if("12".equals(orderDetail.getSourceKind())){
			  purchaseTypeView.setText("购买方式：嘉币兑换");
			  totalPaidView.setText("嘉币"+myOrder.getTotalMoney());
		  }else{
			  purchaseTypeView.setText("购买方式：产品购买");
			  totalPaidView.setText("￥"+myOrder.getTotalMoney());
		  }
		  
		  // the pay button is only offered to this user type for unpaid orders
		  if(MyApplication.getInstance().loggedIn&&"3-99".equals(MyApplication.getInstance().memberLevel)){
			  // Also null-safe: a null getIsPay hides the button, the same as any value other than
			  // "1".
			  if("1".equals(orderDetail.getIsPay())){
				  payButton.setVisibility(View.VISIBLE);
				  payButton.setOnClickListener(new OrderDetailSubmitListener(this));
			  }else{
				  payButton.setVisibility(View.GONE);
			  }
			  
		  }else{
			  payButton.setVisibility(View.GONE);
		  }
		  
		  productList = orderDetail.getOrderProductList();
		  logisticsList = orderDetail.getLogisticsInfoList();
		  // Each adapter is created only for a non-empty list; an empty or null list leaves that
		  // ListView with no adapter.
		  if(logisticsList!=null && logisticsList.size()>0){
			  logisticsAdapter = new LogisticsListAdapter(this);
			  logisticsListView.setAdapter(logisticsAdapter);
			  // Called after setAdapter, so the adapter is already attached to the list when
			  // ListHeightUtil.setListViewHeight runs.
			  ListHeightUtil.setListViewHeight(logisticsListView);
			  
		  }
		  if(productList!=null && productList.size()>0){
			   productAdapter = new ProductListAdapter(this);
			   productListView.setAdapter(productAdapter); 
			   ListHeightUtil.setListViewHeight(productListView);
		  }
		   
 	   }
	  // Posted even when the order data is missing, 500 ms after the views are filled.
	  new Handler().postDelayed(new OrderDetailScrollToTop(this), 500);
  }
 
  
@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.order_detail_layout);
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    orderDetail = (OrderDetail)getIntent().getSerializableExtra("orderDetail");
    myOrder = (OrderSummary)getIntent().getSerializableExtra("myOrder");
 	// Runs after both extras are read, since fillViews checks them and reads them.
 	fillViews();
    
  }

}
