/*
 * Click handler that refuses to query until a month is chosen and otherwise starts a
 * MoneyPvQueryTask for that month.
 */
package com.tallanor.jklshopping;

import android.view.View;

class DataQueryClickListener implements View.OnClickListener {

	final DataQueryActivity activity;
	
	DataQueryClickListener(DataQueryActivity activity) {
		this.activity = activity;
	}

	/**
	 * 显示数据详情
	 */
	@Override
	public void onClick(View v) {
		if(activity.selectedMonth == (-1)) {
			activity.showToast("请选择月份！");
		} else {
			new MoneyPvQueryTask(activity).execute(new Void[0]);
		}
	}
	
}
