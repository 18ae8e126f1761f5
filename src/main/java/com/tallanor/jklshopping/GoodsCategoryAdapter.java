/*
 * Supplies one image row for each entry in the activity's currentList and recycles rows through a
 * CategoryViewHolder stored in the row's tag. Each bind clears the old picture, tags the ImageView
 * with the new URL and asks the activity's image loader to fetch it. A CategoryImageListener
 * drives the row's progress bar during the load.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tallanor.jklshopping.model.GoodsCategory;
import com.tallanor.jklshopping.util.DisplayUtil;

class GoodsCategoryAdapter extends BaseAdapter {
	/**
	 * Set only when a new row is inflated, so it holds the layout params of the most recent one.
	 */
	private RelativeLayout.LayoutParams imageParams;
	final GoodsCategoryActivity activity;

	GoodsCategoryAdapter(GoodsCategoryActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.currentList.size();
	}

	public Object getItem(int position) {
		return activity.currentList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		CategoryViewHolder holder;
		if (convertView == null) {
			holder = new CategoryViewHolder(activity);
			convertView = activity.inflater.inflate(R.layout.page4, null);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.loading);
			holder.pageImage = (ImageView) convertView
					.findViewById(R.id.page_iv);
			imageParams = (RelativeLayout.LayoutParams) holder.pageImage
					.getLayoutParams();
			// Sized only on inflation: the width is the screen width less 20dp and the height is a
			// quarter of that width. With a 1080px screen and 20dp equal to 60px, the image is
			// 1020 by 255.
			imageParams.width = activity.screenWidth
					- DisplayUtil.dpToPx(activity.getApplicationContext(), 20);
			imageParams.height = (int) (imageParams.width * 1.0 / 4);
			holder.pageImage.setLayoutParams(imageParams);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		// Clearing first stops a recycled row from showing its previous picture while the new one
		// loads.
		holder.pageImage.setImageDrawable(null);
		holder.pageImage.setTag(null);
		holder.pageImage.setTag(((GoodsCategory) activity.currentList.get(position)).getBgImg());
		ProgressBar progressBar = holder.progressBar;
		activity.imageLoader.displayImage(((GoodsCategory) activity.currentList.get(position)).getBgImg(),
				holder.pageImage, activity.imageOptions, new CategoryImageListener(
						this, progressBar));

		return convertView;
	}

}
