/*
 * Backs a two-group expandable list on FillOrderActivity in which each group has exactly one
 * child. Group 0's child is a view holding a SubListView fed by a ReceiverAddressAdapter over the
 * activity's goodsItems. Group 1's child is the address form, with edit texts and three region
 * spinners. Both child views are inflated once and cached on the activity as footerView and
 * headerView, so later calls reuse them whatever convertView is. The form's focus and click
 * listeners read the widgets through this adapter's fields, and getGroupView records each group's
 * expanded state in the activity's shippingMap.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.CustomSpinner;
import com.tallanor.jklshopping.view.SubListView;

class AddressExpandableAdapter extends BaseExpandableListAdapter{
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are identified only by their index; with one child per group this is always 0.
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (groupPosition == 0) {
			ReceiverListHolder holder = null;
			// After the first inflation the cached view is returned on every call and the passed
			// convertView is ignored.
			if (activity.footerView != null) {
				convertView = activity.footerView;
				holder = (ReceiverListHolder) convertView
						.getTag();
			} else{
				convertView = activity.inflater.inflate(
						R.layout.item_list_layout1, null);
				holder = new ReceiverListHolder(this);
				holder.listView = (SubListView) convertView
						.findViewById(R.id.xListView);
				convertView.setTag(holder);
				activity.footerView = convertView;
			}
				
			// The receiver adapter is created and attached only once; later calls neither rebuild
			// it nor reattach it to the list.
			if(activity.receiverAdapter == null){
				activity.receiverAdapter = new ReceiverAddressAdapter(
						activity, activity.goodsItems);
				holder.listView.setAdapter(activity.receiverAdapter);
			}

				// Only logs the current member address when goods items exist; nothing is bound to
				// the views here.
				if (activity.goodsItems != null && activity.goodsItems.size() > 0) {
					if (activity.memberAddress != null) {
						Global.warn("currentAddressInfo = "
								+ activity.memberAddress);
					}
				}
				
			
		} else {
			// 地址输入界面
			AddressFormViews views = null;
			// The form view is cached the same way, so the entered text and spinner state survive
			// collapsing and re-expanding the group.
			if (activity.headerView != null) {
				convertView = activity.headerView;
				views = (AddressFormViews) convertView.getTag();
			} else {
				convertView = activity.inflater.inflate(
						R.layout.fill_new_order_layout, null);
				views = new AddressFormViews(this);
				// Fields are bound by view id as written: phoneEdit takes nameEt, zipEdit takes
				// phoneEt and nameEdit takes adressEt.
				views.phoneEdit = (EditText) convertView
						.findViewById(R.id.nameEt);
				views.zipEdit = (EditText) convertView
						.findViewById(R.id.phoneEt);
				views.nameEdit = (EditText) convertView
						.findViewById(R.id.adressEt);
				views.detailButton = (Button) convertView
						.findViewById(R.id.getBtn);
				views.provinceSpinner = (CustomSpinner) convertView
						.findViewById(R.id.provinceSpinner);
				views.citySpinner = (CustomSpinner) convertView
						.findViewById(R.id.citySpinner);
				views.districtSpinner = (CustomSpinner) convertView
						.findViewById(R.id.areaSpinner);
				convertView.setTag(views);
				activity.headerView = convertView;

				// These adapter fields, which the focus listeners read, are set only on first
				// inflation: phoneEditText is the phoneEt view and nameEditText is the nameEt
				// view.
				phoneEditText = views.zipEdit;
				nameEditText = views.phoneEdit;
				addressEditText = views.nameEdit;
				provinceSpinner = views.provinceSpinner;
				citySpinner = views.citySpinner;
				areaSpinner = views.districtSpinner;
			}
			// Listeners are set on every call, and each call replaces the instances set by the
			// previous one.
			activity.headerView
					.setOnTouchListener(new RequestFocusTouchListener(AddressExpandableAdapter.this));
			views.phoneEdit
					.setOnFocusChangeListener(new NameFocusListener(AddressExpandableAdapter.this));
			views.zipEdit
					.setOnFocusChangeListener(new PhoneFocusListener(AddressExpandableAdapter.this));
			// Tapping the province spinner always starts a fresh province load instead of
			// reopening an earlier list.
			views.provinceSpinner.setOnClickListener(new FetchProvincesClickListener(AddressExpandableAdapter.this));
			views.detailButton.setOnClickListener(new AddressSaveClickListener(AddressExpandableAdapter.this));

		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// addressTitles needs at least two entries, because getGroupCount reports 2.
		return activity.addressTitles[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ReceiverItemHolder holder = null;
		// Group rows reuse convertView through a ReceiverItemHolder kept in the view tag.
		if (convertView == null) {
			holder = new ReceiverItemHolder(this);
			convertView = activity.inflater.inflate(
					R.layout.goods_detail_expand_item, null);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.group_arrow);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.featureTv);
			convertView.setTag(holder);
		} else {
			holder = (ReceiverItemHolder) convertView
					.getTag();
		}
		if (!isExpanded) {
			holder.iconImage
					.setBackgroundResource(R.drawable.map_icon_arrow);
		} else {
			holder.iconImage
					.setBackgroundResource(R.drawable.map_icon_arrow_down);
		}

		// emptyView ends up pointing at whichever group header was bound most recently.
		activity.emptyView = convertView;

		holder.titleText.setText(activity.addressTitles[groupPosition]);

		// Only positions 0 and 1 are recorded; for example, expanding group 1 stores
		// shippingMap[1] = true and collapsing it stores false.
		if (groupPosition == 0 && isExpanded) {
			activity.shippingMap.put(0, true);
		}
		if (groupPosition == 0 && !isExpanded) {
			activity.shippingMap.put(0, false);
		}
		if (groupPosition == 1 && isExpanded) {
			activity.shippingMap.put(1, true);
		}
		if (groupPosition == 1 && !isExpanded) {
			activity.shippingMap.put(1, false);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids equal positions, which stay stable because the group and child layout is fixed.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	final FillOrderActivity activity;
	EditText phoneEditText;
	EditText nameEditText;
	EditText addressEditText;
	CustomSpinner provinceSpinner;
	CustomSpinner citySpinner;
	CustomSpinner areaSpinner;
	
	AddressExpandableAdapter(FillOrderActivity activity){
		this.activity = activity;
	}
	
}
