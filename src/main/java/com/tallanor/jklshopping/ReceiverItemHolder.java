/*
 * Holds the title text and icon views of one receiver row, together with the adapter given to it.
 */
package com.tallanor.jklshopping;

import android.widget.ImageView;
import android.widget.TextView;

class ReceiverItemHolder{
	final AddressExpandableAdapter holder;
	TextView titleText;
	ImageView iconImage;
	ReceiverItemHolder(AddressExpandableAdapter _holder) {
		this.holder = _holder;
	}
}
