/*
 * Builds one tab page holding a banner ViewPager above a full-height goods grid inside a scroll
 * view, with its tab group hidden. onCreateView stores its views and adapters in the activity's
 * arrays at slot index, and the activity reaches this page through those arrays later. Index must
 * therefore be a valid slot in each of those arrays. Banner paging reports to the activity through
 * PushPageChangeListener and grid taps go to GridItemClickListener. onResume loads the top goods
 * whenever wishList is still null or empty.
 */
package com.tallanor.jklshopping;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.FullHeightGridView;
import com.tallanor.jklshopping.view.NestedPagerLayout;

public class MonthPushFragment extends Fragment {
	private ViewPager viewPager;

	private FullHeightGridView gridView;

	private ViewGroup pageControl;

	private ScrollView scrollView;

	final HomeActivity activity;
	
	private BannerPagerAdapter pagerAdapter;

	private GoodsGridAdapter gridAdapter;

	int index;

	public MonthPushFragment(HomeActivity homeActivity, int index) {
		super();
		this.activity = homeActivity;
		this.index = index;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.month_push_layout, null);
		gridView = (FullHeightGridView) contentView.findViewById(R.id.imageGrid);
		viewPager = (ViewPager) contentView.findViewById(R.id.vp);
		scrollView = (ScrollView) contentView.findViewById(R.id.scrollView1);
		RelativeLayout vpLayout = (RelativeLayout) contentView
				.findViewById(R.id.vp_layout);
		pageControl = (ViewGroup) contentView.findViewById(R.id.pageControl);
		NestedPagerLayout myLayout = (NestedPagerLayout) contentView.findViewById(R.id.mylayout);
		LinearLayout tabGroupLayout = (LinearLayout) contentView
				.findViewById(R.id.tabGroupLayout);
		tabGroupLayout.setVisibility(View.GONE);
		gridView.setFocusable(false);
		gridView.setSelected(false);
		this.activity.indicatorContainers[index] = pageControl;
		this.activity.pagers[index] = viewPager;
		this.activity.gridViews[index] = gridView;
		this.activity.scrollViews[index] = scrollView;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vpLayout
				.getLayoutParams();
		// The banner area is half as tall as the screen is wide; for example, a 1080px-wide screen
		// gives 540px.
		params.height = activity.screenWidth * 1 / 2;
		vpLayout.setLayoutParams(params);
		myLayout.setChild_viewpager(viewPager);

		pagerAdapter = new BannerPagerAdapter(
				activity, activity.featureItems);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PushPageChangeListener(this));
		// Selecting the first page is skipped when there are no feature items.
		if (this.activity.featureItems != null
				&& this.activity.featureItems.size() > 0) {
			viewPager.setCurrentItem(0);
		}

		gridAdapter = new GoodsGridAdapter(activity,
				index);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		this.activity.pagerAdapters[index] = pagerAdapter;
		this.activity.gridAdapters[index] = gridAdapter;
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (activity.wishList == null || activity.wishList.size() == 0) {
			// Runs on the application's executor rather than the serial one behind
			// AsyncTask.execute, so it need not wait behind tasks queued that way.
			new TopGoodsTask(activity, index).executeOnExecutor(MyApplication
					.getInstance().executor, new Void[0]);
		}
	}

}
