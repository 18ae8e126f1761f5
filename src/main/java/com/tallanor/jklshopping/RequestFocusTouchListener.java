/*
 * On any touch of the address form, makes the form view focusable and gives it focus, so the
 * focused edit text can lose focus and its listener saves the entered name or phone. Returning
 * false lets the touch continue to normal handling.
 */
package com.tallanor.jklshopping;

import android.view.MotionEvent;
import android.view.View;

class RequestFocusTouchListener implements View.OnTouchListener{
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		adapter.activity.headerView.setFocusable(true);
		adapter.activity.headerView.setFocusableInTouchMode(true);
		adapter.activity.headerView.requestFocus();
		return false;
	}
	
	final private AddressExpandableAdapter adapter;
	
	RequestFocusTouchListener(AddressExpandableAdapter adapter){
		this.adapter = adapter;
	}
	
}
