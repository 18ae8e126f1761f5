/*
 * Supplies the banner ViewPager with one inflated page per image URL, each drawn through the
 * activity's shared imageLoader and displayOptions. Pages are added to and removed from the pager
 * directly, and the returned page view itself serves as the item key that isViewFromObject matches
 * by identity.
 */
package com.tallanor.jklshopping;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
	private List imageUrls;
	final HomeActivity activity;

	BannerPagerAdapter(HomeActivity homeActivity, List list) {
		super();
		this.activity = homeActivity;
		imageUrls = list;
	}

	/**
	 * Returning POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and
	 * rebuilds all live pages and a changed URL list shows up at once.
	 */
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * No state is saved, so restoreState has nothing to read and the pager starts fresh after
	 * recreation.
	 */
	public Parcelable saveState() {
		return null;
	}

	public Object instantiateItem(View container, int position) {
		View view = this.activity.inflater.inflate(R.layout.page, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.page_iv);
		final ProgressBar progressBar = (ProgressBar) view
				.findViewById(R.id.loading);
		((ViewPager) container).addView(view, 0);
		
		// The URL list is untyped; each entry must be a String, or the cast here throws.
		this.activity.imageLoader.displayImage((String) imageUrls.get(position), imageView,
				activity.displayOptions, new BannerImageLoadListener(this,
						progressBar));
		return view;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	public void startUpdate(View container) {
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public boolean isViewFromObject(View container, Object object) {
		return (container == ((View) object));
	}

	/**
	 * The page count follows the list passed in, so that list must be non-null when the pager
	 * first asks.
	 */
	public int getCount() {
		return imageUrls.size();
	}

	public void finishUpdate(View container) {

	}

}
