/*
 * Shows the orders passed in the intent's orderInfoList and, when there is something to pay, a pay
 * button. onCreate reads that list and real_pay_money, then wires the back and pay clicks to
 * listeners that receive the activity. It then attaches OrderListAdapter and hands the list to
 * ListHeightUtil after the adapter is set.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.tallanor.jklshopping.util.ListHeightUtil;
import com.tallanor.jklshopping.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends Activity{
	private ImageView backImage;
	private ListView listView;
	private LoadingDialog loadingDialog;
	List orderInfoList;
	String realPayMoney;
	LayoutInflater inflater;
	Button goPayButton;
	
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Ignores the call while a dialog shows. The dialog is not cancelable, so dismissLoading,
	 * which also nulls the field, is what closes it.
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
	 * 程序初始方法，当活动首次创建时会调用此方法
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_order_layout);
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		orderInfoList = (ArrayList)getIntent().getSerializableExtra("orderInfoList");
		realPayMoney = getIntent().getStringExtra("real_pay_money");
		listView = (ListView) findViewById(R.id.xListView);
		goPayButton = (Button) findViewById(R.id.goPayBtn);
		backImage = (ImageView) findViewById(R.id.backIv);
		backImage.setOnClickListener(new CloseOrderListener(this));
		goPayButton.setOnClickListener(new PayClickListener(this));
		// Only the exact string "0" hides the button and drops its listener, so a value like
		// "0.00" keeps it; INVISIBLE still reserves the button's space.
		if("0".equals(realPayMoney)){
			goPayButton.setVisibility(View.INVISIBLE);
			goPayButton.setOnClickListener(null);
		}
		OrderListAdapter adapter = new OrderListAdapter(this);
		listView.setAdapter(adapter);
		ListHeightUtil.setListViewHeight(listView);
	}
}
