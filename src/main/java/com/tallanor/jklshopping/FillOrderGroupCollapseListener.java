/*
 * Resizes the activity's addressListView through ListHeightUtil when group 0 or 1 collapses; any
 * other group index does nothing.
 */
package com.tallanor.jklshopping;

import android.widget.ExpandableListView;

import com.tallanor.jklshopping.util.ListHeightUtil;

class FillOrderGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	final FillOrderActivity activity;
	
	FillOrderGroupCollapseListener(FillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupCollapse(int index) {
		switch(index) {
		case 0:
			// The extra-height variant, which also takes selectedAddress, is used for group 0 only
			// while addressEditing is set and shippingMap key 1 is true; group 1 checks key 0
			// instead.
			if(activity.addressEditing && activity.shippingMap.containsKey(1) && (Boolean) activity.shippingMap.get(1)) {
				ListHeightUtil.setExpandableListHeightWithExtra(activity.getApplicationContext(),
						activity.addressListView, activity.selectedAddress);
			} else {
				ListHeightUtil.setExpandableListHeight(activity.addressListView);
			}
			break;
		case 1:
			if(activity.shippingMap.containsKey(0) && (Boolean) activity.shippingMap.get(0)) {
				ListHeightUtil.setExpandableListHeightWithExtra(activity.getApplicationContext(),
						activity.addressListView, activity.selectedAddress);
			} else {
				ListHeightUtil.setExpandableListHeight(activity.addressListView);
			}
			break;
		default:
			break;
		}
	}

}
