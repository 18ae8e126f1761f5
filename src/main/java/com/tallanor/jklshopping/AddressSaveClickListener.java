/*
 * Validates the new-receiver form in a fixed order: name, phone presence, phone format, province,
 * city, district, then detailed address. It stops at the first failure with a toast. On success it
 * builds an AddressInfo, appends it to the activity's goodsItems and refreshes receiverAdapter. It
 * then clears the form and resets the selection flags and positions to their unselected state.
 * Only when the activity has no memberAddress yet does the new address become it and start a
 * ShippingFeeTask for its province, city and district. All state it reads and writes lives on the
 * adapter's views and the adapter's activity.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.AddressInfo;
import com.tallanor.jklshopping.model.CartGoods;
import com.tallanor.jklshopping.util.ChineseNameUtils;
import com.tallanor.jklshopping.view.SubListView;

import java.util.Random;

class AddressSaveClickListener implements View.OnClickListener {
	final AddressExpandableAdapter holder;
	AddressSaveClickListener(AddressExpandableAdapter _holder) {
		this.holder = _holder;
	}
	@Override
	public void onClick(View v) {
		// Checking both the raw and the trimmed text means whitespace-only input counts as empty;
		// the stored name is the trimmed one.
		if (TextUtils.isEmpty(this.holder.nameEditText.getText()
				.toString())
				|| TextUtils.isEmpty(this.holder.nameEditText
						.getText().toString().trim())) {
			// Clearing receiverName stops a value from an earlier attempt from lingering after the
			// field is emptied.
			this.holder.activity.receiverName = "";
			this.holder.activity
					.showToast("姓名不能为空！");
		} else {
			this.holder.activity
					.receiverName = this.holder.nameEditText
					.getText().toString().trim();
			if (TextUtils.isEmpty(this.holder.phoneEditText
					.getText().toString())
					|| TextUtils
							.isEmpty(this.holder.phoneEditText
									.getText().toString()
									.trim())) {
				this.holder.activity
						.receiverPhone = "";
				this.holder.activity
						.showToast("手机号码不能为空！");
			} else {
				this.holder.activity
						.receiverPhone = this.holder.phoneEditText
						.getText().toString().trim();
				// receiverPhone is already stored before this format check, so a rejected number
				// still stays on the activity.
				if (!ChineseNameUtils
						.isMobileNumber(this.holder.activity
								.receiverPhone)) {
					this.holder.activity
							.showToast("手机号码格式有误！");
				} else {
					// A choice counts only when its flag is set and its position is not -1; both
					// are reset together after a successful save.
					if (!this.holder.activity
							.provinceChecked
							|| this.holder.activity.groupPosition == -1) {
						this.holder.activity
								.showToast("请选择省！");
					} else {
						if (!this.holder.activity
								.shippingChecked
								|| this.holder.activity.childPosition == -1) {
							this.holder.activity
									.showToast("请选择市！");
						} else {
							if (!this.holder.activity
									.paymentChecked
									|| this.holder.activity.selectedPosition == -1) {
								this.holder.activity
										.showToast("请选择区！");
							} else {
								if (TextUtils.isEmpty(this.holder.addressEditText
										.getText()
										.toString())
										|| TextUtils
												.isEmpty(this.holder.addressEditText
														.getText()
														.toString()
														.trim())) {
									this.holder.activity
											.receiverAddress = "";
									this.holder.activity
											.showToast("详细地址不能为空！");
								} else {
									this.holder.activity
											.receiverAddress = this.holder.addressEditText
											.getText()
											.toString()
											.trim();
									// The id is a random integer from 0 to 9999 turned into a
									// string; the three position checks above keep the array
									// lookups from using -1.
									AddressInfo addressInfo = new AddressInfo(
											new StringBuilder(
													String.valueOf(new Random()
															.nextInt(10000)))
													.toString(),
											this.holder.activity.nameArray[this.holder.activity.groupPosition],
											this.holder.activity.phoneArray[this.holder.activity.childPosition],
											this.holder.activity.addressArray[this.holder.activity.selectedPosition],
											this.holder.activity.receiverAddress,
											this.holder.activity.receiverPhone,
											this.holder.activity.receiverName);
									// Only the first saved address becomes memberAddress, so the
									// shipping fee is queried on that save and not on later ones.
									if (this.holder.activity.memberAddress == null) {
										this.holder.activity.memberAddress = addressInfo;
										ShippingFeeTask shippingFeeTask = null;
										// For orderType "1" the task gets an empty goods id;
										// otherwise it uses the first cart item's goods id and is
										// skipped when the cart is null or empty.
										if ("1".equals(this.holder.activity.orderType)) {
											shippingFeeTask = new ShippingFeeTask(
													this.holder.activity, "");
											shippingFeeTask.executeOnExecutor(
													MyApplication.getInstance().executor,
													new String[]{this.holder.activity.memberAddress
															.getProvince(),
													this.holder.activity.memberAddress
															.getCity(),
													this.holder.activity.memberAddress
															.getDistrict()});
										} else {
											if (this.holder.activity
													.shopCartItems != null
													&& this.holder.activity
															.shopCartItems
															.size() > 0) {
												shippingFeeTask = new ShippingFeeTask(
														this.holder.activity,
														((CartGoods) this.holder.activity
																.shopCartItems
																.get(0))
																.getGoodsId());
												shippingFeeTask.executeOnExecutor(
														MyApplication.getInstance().executor,
														new String[]{this.holder.activity.memberAddress
																.getProvince(),
														this.holder.activity.memberAddress
																.getCity(),
														this.holder.activity.memberAddress
																.getDistrict()});
											}
										}
									}
									// Appending before notifyDataSetChanged lets the adapter
									// redraw with the new entry included.
									this.holder.activity.goodsItems
											.add(addressInfo);
									if (this.holder.activity.receiverAdapter != null)
										this.holder.activity.receiverAdapter
												.notifyDataSetChanged();
									this.holder.phoneEditText.setText("");
									this.holder.nameEditText.setText("");
									this.holder.addressEditText.setText("");
									this.holder.provinceSpinner.setText("");
									this.holder.citySpinner.setText("");
									this.holder.areaSpinner.setText("");
									// Resetting flags and positions forces the next save to pick
									// province, city and district again.
									this.holder.activity.provinceChecked = false;
									this.holder.activity.shippingChecked = false;
									this.holder.activity.paymentChecked = false;
									this.holder.activity.groupPosition = -1;
									this.holder.activity.childPosition = -1;
									this.holder.activity.selectedPosition = -1;
									// Focus moves to the address list, away from the just-cleared
									// edit fields.
									this.holder.activity.addressListView
											.setFocusable(true);
									this.holder.activity.addressListView
											.setFocusableInTouchMode(true);
									this.holder.activity.addressListView
											.requestFocus();
									if (!this.holder.activity.addressEditing) {
										this.holder.activity
												.addressEditing = true;
									}
									// selectedAddress grows by one on each successful save.
									this.holder.activity.selectedAddress++;

									this.holder.activity.addressListView
											.collapseGroup(1);
									this.holder.activity.addressListView
											.expandGroup(0);
									if (this.holder.activity.footerView != null) {
										// Scrolls the footer list to the new last entry; with
										// three items, size() - 1 selects position 2.
										SubListView listView = (SubListView) this.holder.activity.footerView
												.findViewById(R.id.xListView);
										listView.setSelection(this.holder.activity.goodsItems
												.size() - 1);
									}
									this.holder.activity
											.showToast("添加新收货人地址成功！");
								}
							}
						}
					}
				}
			}
		}
	}
}
