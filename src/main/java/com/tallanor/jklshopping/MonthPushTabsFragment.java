/*
 * Builds one home page tab and hands its views to HomeActivity through per-position arrays, so the
 * activity and its tasks can reach this page's pager, grid, scroll view, indicator and adapters by
 * index. onCreateView also replaces the activity's four tab buttons with this layout's buttons and
 * selects tab 0. onResume starts ImageListTask and GoodsListTask on the application executor while
 * the activity's lists are still empty, and onDestroyView resets currentTab. The fragment keeps no
 * data of its own: the banner and grid adapters read the activity's shared lists, which those
 * tasks fill.
 */
package com.tallanor.jklshopping;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.FullHeightGridView;
import com.tallanor.jklshopping.view.NestedPagerLayout;

/**
 * Second home page. It writes its pager, grid, scroll view and adapters into the activity's arrays
 * at index position, so position must lie within each of those arrays.
 */
public class MonthPushTabsFragment extends Fragment {

	/**
	 * The hosting activity is passed in through the constructor, and every view and adapter this
	 * page builds is registered on it.
	 */
	final HomeActivity activity;

	private ViewPager viewPager;
	private BannerPagerAdapter bannerAdapter;
	private FullHeightGridView gridView;
	private GoodsAdapter productAdapter;

	private ViewGroup pageControl;
	private ScrollView scrollView;

	/**
	 * Index into the activity's arrays that this page fills; the same value is passed to
	 * GoodsAdapter and to both load tasks.
	 */
	int position;

	public MonthPushTabsFragment(HomeActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * Builds the banner pager and goods grid. Every call re-registers them, replacing whatever an
	 * earlier view stored at the same index.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the inflated view is not attached to container here; the fragment
		// returns it instead.
		View view = inflater.inflate(R.layout.month_push_layout, null);

		gridView = (FullHeightGridView) view.findViewById(R.id.imageGrid);
		viewPager = (ViewPager) view.findViewById(R.id.vp);
		scrollView = (ScrollView) view.findViewById(R.id.scrollView1);
		RelativeLayout viewPagerLayout = (RelativeLayout) view.findViewById(R.id.vp_layout);

		pageControl = (ViewGroup) view.findViewById(R.id.pageControl);

		NestedPagerLayout myLayout = (NestedPagerLayout) view.findViewById(R.id.mylayout);

		LinearLayout tabLayout = (LinearLayout) view.findViewById(R.id.tabGroupLayout);
		tabLayout.setVisibility(View.VISIBLE);

		// The activity's tab buttons are replaced by this layout's buttons, so all four must be
		// assigned before selectTab(0) runs.
		activity.tabButtons[0] = (Button) view.findViewById(R.id.tabBt1);
		activity.tabButtons[1] = (Button) view.findViewById(R.id.tabBt2);
		activity.tabButtons[2] = (Button) view.findViewById(R.id.tabBt3);
		activity.tabButtons[3] = (Button) view.findViewById(R.id.tabBt4);

		activity.selectTab(0);

		gridView.setFocusable(false);
		gridView.setSelected(false);

		// Registered so HomeActivity can reach this page's views at index position in the shared
		// arrays.
		activity.indicatorContainers[position] = pageControl;
		activity.pagers[position] = viewPager;
		activity.gridViews[position] = gridView;
		activity.scrollViews[position] = scrollView;

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPagerLayout.getLayoutParams();
		// Banner height is half the screen width in integer pixels, e.g. a 1080 wide screen gives
		// 540.
		params.height = activity.screenWidth * 1 / 2;
		viewPagerLayout.setLayoutParams(params);

		myLayout.setChild_viewpager(viewPager);

		// The banner adapter is built on goodsItems, the same list that onResume refills through
		// ImageListTask.
		bannerAdapter = new BannerPagerAdapter(activity, activity.goodsItems);
		// Keeps two banner pages alive on each side of the current one.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(bannerAdapter);
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));

		if (activity.featureItems != null && activity.featureItems.size() > 0) {
			viewPager.setCurrentItem(0);
		}

		// GoodsAdapter receives position, the same index it is stored under in gridAdapters below.
		productAdapter = new GoodsAdapter(activity, position);

		gridView.setAdapter(productAdapter);

		gridView.setOnItemClickListener(new TabsGridItemClickListener(this));

		activity.pagerAdapters[position] = bannerAdapter;
		activity.gridAdapters[position] = productAdapter;

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onSaveInstanceState(Bundle outstate) {
		super.onSaveInstanceState(outstate);
	}

	/**
	 * Each load starts only while its data is still empty, so returning to the page does not fetch
	 * again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (activity.goodsItems == null || activity.goodsItems.size() == 0) {
			new ImageListTask(activity, position).executeOnExecutor(MyApplication.getInstance().executor, new Void[0]);
		}

		// Goods are fetched only when all four lists are null or all four are empty; one non-empty
		// list is enough to skip the fetch.
		if ((activity.bestGoods == null && activity.newGoods == null && activity.hotGoods == null && activity.promotionGoods == null)
				|| (activity.bestGoods.size() == 0 && activity.newGoods.size() == 0 && activity.hotGoods.size() == 0 && activity.promotionGoods.size() == 0)) {

			new GoodsListTask(activity, position).executeOnExecutor(MyApplication.getInstance().executor, new Void[0]);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resets currentTab to 0, matching the selectTab(0) done when the layout is built.
		activity.currentTab = 0;
	}

}
