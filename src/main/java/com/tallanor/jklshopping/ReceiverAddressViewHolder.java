/*
 * Holds the widgets of one receiver address row, so getView can rebind a recycled row without
 * looking them up again.
 */
package com.tallanor.jklshopping;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 
 * 收货人地址的ViewHolder类
 *
 */
class ReceiverAddressViewHolder {
	
	final ReceiverAddressAdapter adapter;
	
	/**
	 * 构造函数
	 */
	ReceiverAddressViewHolder(ReceiverAddressAdapter adapter) {
		this.adapter = adapter;
	}

	TextView receiverView;	//收货人
	TextView telView;	//手机
	TextView addressView;	//地址
	CheckBox checkBox;	//选择框
}
