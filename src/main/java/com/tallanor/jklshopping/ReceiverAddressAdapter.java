/*
 * List adapter for the receiver addresses on the fill-order screen. getView inflates a row only
 * when no recycled view is given and caches its widgets in a ReceiverAddressViewHolder through the
 * view tag. It fills in the receiver, the phone number, and province, city, district and street
 * joined as one string. The checkbox state comes from the activity's addressMap, keyed by each
 * address's sn, which this adapter and AddressCheckClickListener share; every bind sets a fresh
 * listener holding the row position.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallanor.jklshopping.model.AddressInfo;

import java.util.List;

class ReceiverAddressAdapter extends BaseAdapter {

	final FillOrderActivity activity;
	
	/**
	 * Must not be null, since getCount calls size on it; each element is cast to AddressInfo.
	 */
	List addresses;	//地址列表
	
	/**
	 * 适配器的构造函数，传入上下文与数据
	 */
	ReceiverAddressAdapter(FillOrderActivity activity, List addresses) {
		this.activity = activity;
		this.addresses = addresses;
	}
	
	/**
	 * 获取子项的数量
	 */
	@Override
	public int getCount() {
		return addresses.size();
	}

	/**
	 * 获取子项对象
	 */
	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	/**
	 * 获取子项的ID
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取子项的View，有多少个子项就循环多少次
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 定义一个ViewHolder，用来存储地址的项目内容
		ReceiverAddressViewHolder holder;

		// convertView为空，创建一个ViewHolder画面并初始化
		if (convertView == null) {
			// 设置convertView的view为自定义的item项布局
			convertView = activity.inflater.inflate(R.layout.goods_detail_expand_child_item1, null);
			holder = new ReceiverAddressViewHolder(this);

			// 初始化各个控件
			holder.receiverView = (TextView) convertView.findViewById(R.id.receiver);
			holder.telView = (TextView) convertView.findViewById(R.id.tel);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

			// 将该ViewHolder绑定到convertView
			convertView.setTag(holder);
		} else {
			// 复用已有的ViewHolder
			holder = (ReceiverAddressViewHolder) convertView.getTag();
		}

		holder.receiverView.setText("收货人：" + ((AddressInfo) addresses.get(position)).getReceiver());
		holder.telView.setText("手机号：" + ((AddressInfo) addresses.get(position)).getTel());
		holder.addressView.setText("地    址：" + ((AddressInfo) addresses.get(position)).getProvince() + ((AddressInfo) addresses.get(position)).getCity() + ((AddressInfo) addresses.get(position)).getDistrict() + ((AddressInfo) addresses.get(position)).getAddress());
		// An sn seen for the first time is stored as false, so addressMap ends up holding every
		// address drawn so far, and the check listener can clear them all.
		if(activity.addressMap.containsKey(((AddressInfo) addresses.get(position)).getSn())) {
			if((Boolean) activity.addressMap.get(((AddressInfo) addresses.get(position)).getSn())) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			holder.checkBox.setChecked(false);
			activity.addressMap.put(((AddressInfo) addresses.get(position)).getSn(), false);
		}

		holder.checkBox.setOnClickListener(new AddressCheckClickListener(this, position));
		
		return convertView;
	}

}
