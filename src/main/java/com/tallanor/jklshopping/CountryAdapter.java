/*
 * Wheel adapter that lists ChinaRegions.provinces one row per entry, inflating country_layout and
 * putting each name into its country_name text view.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Country adapter
 */
class CountryAdapter extends AbstractWheelTextAdapter {
	final RecommendSecondActivity activity;
	// Countries names
	private String countries[] =ChinaRegions.provinces;

	/**
	 * Constructor
	 */
	protected CountryAdapter(RecommendSecondActivity activity, Context context) {
		// The 0 gives no text view at construction; setItemTextResource below supplies the id
		// where each row's name is written.
		super(context, R.layout.country_layout, 0);
		this.activity=activity;
		setItemTextResource(R.id.country_name);
	}

	@Override
	public int getItemsCount() {
		return countries.length;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		return super.getItem(index, cachedView, parent);
	}

	@Override
	protected CharSequence getItemText(int index) {
		return countries[index];
	}
}
