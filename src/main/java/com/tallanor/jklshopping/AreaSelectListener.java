/*
 * When a district is picked, stores its index in the activity's selectedPosition; unlike the
 * province and city pickers, this starts no further load.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.view.ItemSelectListener;

class AreaSelectListener implements ItemSelectListener{
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		task.activity.selectedPosition = position;
	}
	
private final RegionLoadTask task;
	
	AreaSelectListener(RegionLoadTask task){
		this.task = task;
	}
	
}
