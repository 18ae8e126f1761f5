/*
 * Handles a province pick. It records the index in groupPosition and resets the city and district
 * indexes, the loaded flags and the name arrays. It then blanks both lower spinners and starts a
 * level-2 RegionLoadTask whose parent is the chosen province's sn.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.CustomSpinner;
import com.tallanor.jklshopping.view.ItemSelectListener;

class ProvinceSelectListener implements ItemSelectListener{
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// groupPosition indexes addressList, whose names the level-1 load copied into the spinner
		// in the same order.
		task.activity.groupPosition = position;
		task.activity.shippingChecked = false;
		task.activity.paymentChecked = false;
		// -1 marks that no city or district is chosen until the new lists load.
		task.activity.childPosition = -1;
		task.activity.selectedPosition = -1;
		// 清空市级和区级的数组
		task.activity.phoneArray = new String[0];
		task.activity.addressArray = new String[0];
		// Both lower spinners lose their adapters, listeners and text, so nothing from the
		// previous province remains attached to them.
		CustomSpinner citySpinner = (CustomSpinner) task.activity.headerView
				.findViewById(R.id.citySpinner);
		citySpinner
				.setAdapter(null);
		citySpinner
				.setOnItemSelectedListener(null);
		citySpinner.setOnClickListener(null);
		citySpinner.setText("");
		CustomSpinner areaSpinner = (CustomSpinner) task.activity.headerView
				.findViewById(R.id.areaSpinner);
		areaSpinner
				.setAdapter(null);
		areaSpinner
				.setOnItemSelectedListener(null);
		areaSpinner.setOnClickListener(null);
		areaSpinner.setText("");
		new RegionLoadTask(task.activity).executeOnExecutor(
				MyApplication.getInstance().executor, "2",
				task.activity.addressList
						.get(task.activity.groupPosition)
						.getSn());
	}
	
private final RegionLoadTask task;
	
	ProvinceSelectListener(RegionLoadTask task){
		this.task = task;
	}
	
}
