/*
 * Handles a tap on one address row's checkbox. It makes that address the only one marked true in
 * the activity's addressMap, redraws the address list, and stores the address as memberAddress. It
 * then starts a ShippingFeeTask with the address's province, city and district, so the fee shown
 * always follows the latest choice.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.AddressInfo;
import com.tallanor.jklshopping.model.CartGoods;

import java.util.Iterator;
import java.util.Map.Entry;

class AddressCheckClickListener implements View.OnClickListener {
	
	/**
	 * Index into adapter.addresses, fixed when getView creates this listener for the row.
	 */
	private final int position;
	
	final ReceiverAddressAdapter adapter;
	
	AddressCheckClickListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Iterator<Entry<String, Boolean>> checkItr = adapter.activity.addressMap.entrySet().iterator();
		Entry<String, Boolean> entry;
		// Every key is set to false first, so only the tapped address's sn ends up true.
		while(checkItr.hasNext()) {
			entry = (Entry<String, Boolean>)checkItr.next();
			adapter.activity.addressMap.put(entry.getKey(), false);
		}
		adapter.activity.addressMap.put(((AddressInfo) adapter.addresses.get(position)).getSn(), true);
		adapter.activity.receiverAdapter.notifyDataSetChanged();
		adapter.activity.memberAddress = (AddressInfo)adapter.addresses.get(position);
		if("1".equals(adapter.activity.orderType)) {
			new ShippingFeeTask(adapter.activity, "").executeOnExecutor(MyApplication.getInstance().executor,
					new String[]{adapter.activity.memberAddress.getProvince(), adapter.activity.memberAddress.getCity(), adapter.activity.memberAddress.getDistrict()});
		} else {
			// With a null or empty cart no fee request is made, so sendCountView keeps whatever it
			// showed before.
			if(adapter.activity.shopCartItems != null && adapter.activity.shopCartItems.size() > 0) {
				new ShippingFeeTask(adapter.activity, ((CartGoods) adapter.activity.shopCartItems.get(0)).getGoodsId()).executeOnExecutor(MyApplication.getInstance().executor,
						new String[]{adapter.activity.memberAddress.getProvince(), adapter.activity.memberAddress.getCity(), adapter.activity.memberAddress.getDistrict()});
			}
		}
	}

}
