/*
 * Resizes the activity's addressListView through ListHeightUtil when group 0 or 1 expands; any
 * other group index does nothing.
 */
package com.tallanor.jklshopping;

import android.widget.ExpandableListView;

import com.tallanor.jklshopping.util.ListHeightUtil;

class FillOrderGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final FillOrderActivity activity;
	
	FillOrderGroupExpandListener(FillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int index) {
		switch(index) {
		case 0:
			if(activity.addressEditing && activity.shippingMap.containsKey(1) && (Boolean) activity.shippingMap.get(1)) {
				ListHeightUtil.setExpandableListHeightWithExtra(activity.getApplicationContext(),
						activity.addressListView, activity.selectedAddress);
			} else {
				ListHeightUtil.setExpandableListHeight(activity.addressListView);
			}
			// 无 break，继续执行 case 1
		case 1:
			// Reached for group 1 and, by fall-through, for group 0, so the last height call for
			// either group is always the extra-height variant with selectedAddress.
			ListHeightUtil.setExpandableListHeightWithExtra(activity.getApplicationContext(),
					activity.addressListView, activity.selectedAddress);
			break;
		default:
			break;
		}
	}

}
