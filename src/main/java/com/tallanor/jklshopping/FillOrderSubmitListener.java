/*
 * Checks the fill-order screen before submitting: an address must be chosen and sendCountView must
 * hold a fee, and only then does it start a PlaceOrderTask.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.CartGoods;

class FillOrderSubmitListener implements View.OnClickListener {

	final FillOrderActivity activity;
	
	FillOrderSubmitListener(FillOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * 提交订单
	 */
	@Override
	public void onClick(View v) {
		if(activity.memberAddress == null) {
			activity.showToast("请选择或者新建收货人地址！");
		} else if(TextUtils.isEmpty(activity.sendCountView.getText())) {
			// ShippingFeeTask clears this view when its result arrives and refills it only on
			// success, so empty text means no fee came back for the chosen address.
			activity.showToast("未获取到当前收货人地址的运费信息，请重试！");
		} else if("1".equals(activity.orderType)) {
			new PlaceOrderTask(activity, "").executeOnExecutor(MyApplication.getInstance().executor, new Void[0]);
		} else {
			// When orderType is not "1" the first cart item's goods id is sent, and an empty cart
			// makes the tap do nothing.
			if(activity.shopCartItems != null && activity.shopCartItems.size() > 0) {
				new PlaceOrderTask(activity, ((CartGoods) activity.shopCartItems.get(0)).getGoodsId()).executeOnExecutor(MyApplication.getInstance().executor, new Void[0]);
			}
		}
	}
	
}
