/*
 * Handles a city pick. It records the index, clears any earlier district choice and list, and
 * blanks the district spinner. It then starts a level-3 RegionLoadTask whose parent is the chosen
 * city's sn.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.CustomSpinner;
import com.tallanor.jklshopping.view.ItemSelectListener;

class CitySelectListener implements ItemSelectListener{
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// childPosition indexes shippingList, and the spinner's names were copied from that list
		// in the same order.
		task.activity.childPosition = position;
		task.activity.paymentChecked = false;
		task.activity.selectedPosition = -1;
		// 清空区级数组
		task.activity.addressArray = new String[0];
		// The district spinner loses its adapter, listeners and text until the new district list
		// arrives.
		CustomSpinner areaSpinner = (CustomSpinner) task.activity.headerView
				.findViewById(R.id.areaSpinner);
		areaSpinner
				.setAdapter(null);
		areaSpinner
				.setOnItemSelectedListener(null);
		areaSpinner.setOnClickListener(null);
		areaSpinner.setText("");
		new RegionLoadTask(task.activity).executeOnExecutor(
				MyApplication.getInstance().executor, "3",
				task.activity.shippingList.get(
						task.activity.childPosition)
						.getSn());
	}
	
private final RegionLoadTask task;
	
	CitySelectListener(RegionLoadTask task){
		this.task = task;
	}
	
}
