/*
 * Holds one SubListView together with the adapter given to the holder.
 */
package com.tallanor.jklshopping;

import com.tallanor.jklshopping.view.SubListView;

class ReceiverListHolder {
	final AddressExpandableAdapter holder;
	SubListView listView;
	ReceiverListHolder(AddressExpandableAdapter _holder) {
		this.holder = _holder;
	}
}
