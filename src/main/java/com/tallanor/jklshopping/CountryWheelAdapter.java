/*
 * Feeds the province names from ChinaRegions.provinces to a wheel picker, one text row per name,
 * for use by PersonalEditActivity.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class CountryWheelAdapter extends AbstractWheelTextAdapter {
	// Province names
	private String[] countries = ChinaRegions.provinces;
	final PersonalEditActivity activity;


	protected CountryWheelAdapter(PersonalEditActivity activity,Context context) {
		// The superclass receives 0 as the text view id, and the next call sets country_name as
		// the view that shows each name.
		super(context, R.layout.country_layout, 0);
		setItemTextResource(R.id.country_name);
		this.activity=activity;
	}

	@Override
	public int getItemsCount() {
		// The row count is the array length, so the wheel asks for indexes 0 to length minus 1,
		// which getItemText reads directly.
		return countries.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		return super.getItem(index, convertView, parent);
	}

	@Override
	protected CharSequence getItemText(int index) {
		return countries[index];
	}
}
