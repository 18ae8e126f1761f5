/*
 * Groups the views of one address entry form (name, phone, province, city and district spinners,
 * zip code and detail button) with the adapter given to it.
 */
package com.tallanor.jklshopping;

import android.widget.Button;
import android.widget.EditText;

import com.tallanor.jklshopping.view.CustomSpinner;

class AddressFormViews {
	final AddressExpandableAdapter holder;
	EditText nameEdit;
	EditText phoneEdit;
	CustomSpinner provinceSpinner;
	CustomSpinner citySpinner;
	CustomSpinner districtSpinner;
	EditText zipEdit;
	Button detailButton;
	AddressFormViews(AddressExpandableAdapter _holder) {
		this.holder = _holder;
	}
}
