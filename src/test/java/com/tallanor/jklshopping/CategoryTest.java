/*
 * Covers the main screen's category tab and the screens it opens: category lists for ordinary and
 * integral goods, a category's paged goods list, goods detail and add-to-cart from those rows, and
 * the keyword search. Each test logs in as 10000001, selects the order tab and takes its activity
 * from the host. Screens that a tap asks for are then built by hand from the started intent. Goods
 * lists page ten at a time through a load-more footer row, and the cart and login outcomes are
 * checked through helpers shared with HomeTest.
 */
package com.tallanor.jklshopping;

import static com.tallanor.jklshopping.HomeTest.broadcast;
import static com.tallanor.jklshopping.HomeTest.cartCount;
import static com.tallanor.jklshopping.HomeTest.confirmDialog;
import static com.tallanor.jklshopping.HomeTest.ownCartRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsDetail;

import stub.ShopData;

/** The category tab, a category's goods and the search. */
public class CategoryTest extends ShopTestBase {

	/**
	 * Kept as a controller so a test can pause and resume the main screen, which reloads the tab.
	 */
	ActivityController<MainActivity> app;

	/** Starts the app's main screen and opens its category tab, whose first list loads. */
	GoodsCategoryActivity openCategories() {
		login("10000001", "111111");
		app = Robolectric.buildActivity(MainActivity.class).setup();
		app.get().tabHost.setCurrentTabByTag("order");
		settle();
		// The host's local activity manager holds the tab's activity under its tag.
		return (GoodsCategoryActivity) app.get().getLocalActivityManager().getActivity("order");
	}

	/** Taps the row and opens the screen it starts. */
	<T extends android.app.Activity> T open(Class<T> type, ListView list, int row) {
		// A null view is enough for the list's item listener here; the position and the id are
		// both the row index.
		list.performItemClick(null, row, row);
		settle();
		// The tap only asks for the screen, so it is built from the requested intent to receive
		// its extras.
		T screen = Robolectric.buildActivity(type, started(type)).setup().get();
		settle();
		return screen;
	}

	/** Taps the list's load-more row (the last row). */
	void loadMore(ListView list) {
		// The footer is the adapter's last row, and its first child is the clickable load-more
		// view.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.getChildAt(0).performClick();
		settle();
	}

	static View row(ListView list, int row) {
		return list.getAdapter().getView(row, null, list);
	}

	@Test
	public void tabsShowTheirOwnLists() {
		GoodsCategoryActivity category = openCategories();
		ListView list = (ListView) category.findViewById(R.id.xListView);
		// Three categories on the order tab and two on the exchange tab, which also sets the
		// selected tab to 1.
		assertEquals(3, list.getAdapter().getCount());
		category.findViewById(R.id.exchangeBtn).performClick();
		settle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(1, category.selectedTab);
		// Switching back shows the three order categories without a settle step.
		category.findViewById(R.id.orderBtn).performClick();
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void anEmptyTabIsRetriedOnResumeAndStaysSelected() {
		GoodsCategoryActivity category = openCategories();
		// Keeps the exchange categories and empties them so the tab loads nothing, then restores
		// them before resuming.
		java.util.List<java.util.Map<String, String>> exchange = ShopData.where("categories", "prod_type", "1");
		ShopData.delete("categories", r -> "1".equals(r.get("prod_type")));
		category.findViewById(R.id.exchangeBtn).performClick();
		settle();
		assertEquals("对不起，暂无数据！", latestToast());
		assertEquals(0, category.currentList.size());
		ShopData.table("categories").addAll(exchange);
		app.pause().resume();
		settle();
		// The resume reloads the exchange tab, which stays selected rather than falling back to
		// the order tab.
		assertEquals(1, category.selectedTab);
		assertEquals(2, category.currentList.size());
		assertFalse(category.loadingDialog != null && category.loadingDialog.isShowing());
	}

	@Test
	public void aCategoryListsItsGoodsPageByPage() {
		GoodsCategoryActivity category = openCategories();
		GoodsOrderActivity goods = open(GoodsOrderActivity.class, (ListView) category.findViewById(R.id.xListView), 0);
		ListView list = (ListView) goods.findViewById(R.id.xListView);
		// First category: a first page of ten, then three more for 13; a third page is empty and
		// leaves the list as it is.
		assertEquals(10, goods.goodsList.size());
		assertEquals("￥168.00", text(row(list, 1), R.id.goodsPriceTv));
		loadMore(list);
		assertEquals(13, goods.goodsList.size());
		// Row 13 is the thirteenth goods, after the header at row 0.
		assertEquals("蜂胶软胶囊", text(row(list, 13), R.id.goodsNameTv));
		loadMore(list);
		assertEquals("对不起，暂无数据！", latestToast());
		assertEquals(13, goods.goodsList.size());
		// another category, on the exchange tab
		category.findViewById(R.id.exchangeBtn).performClick();
		settle();
		goods = open(GoodsOrderActivity.class, (ListView) category.findViewById(R.id.xListView), 1);
		assertEquals(2, goods.goodsList.size());
		// Integral goods show their price with the integral prefix instead of the currency sign.
		assertEquals("嘉币150.00", text(row((ListView) goods.findViewById(R.id.xListView), 1), R.id.goodsPriceTv));
	}

	@Test
	public void categoryGoodsOpenTheirDetailAndGoIntoTheCart() {
		GoodsCategoryActivity category = openCategories();
		GoodsOrderActivity goods = open(GoodsOrderActivity.class, (ListView) category.findViewById(R.id.xListView), 0);
		ListView list = (ListView) goods.findViewById(R.id.xListView);
		// Row 3 opens the detail screen with that goods as a serializable extra.
		list.performItemClick(null, 3, 3);
		settle();
		assertEquals("钙镁片", ((GoodsDetail) started(GoodsDetailActivity.class).getSerializableExtra("goodsDetail")).getGoodsName());
		// Row 4's cart icon adds goods 4 to the own cart and broadcasts the new cart count.
		row(list, 4).findViewById(R.id.cartIv).performClick();
		settle();
		assertEquals("1", ownCartRow("4").get("qty"));
		assertEquals(cartCount(), broadcast("ADD_GOODS", "num"));
		// While logged out, the cart icon asks first; confirming closes the goods screen and tells
		// the main screen to show the my tab.
		MyApplication.getInstance().loggedIn = false;
		row(list, 4).findViewById(R.id.cartIv).performClick();
		confirmDialog();
		assertTrue(goods.isFinishing());
		assertEquals("my", broadcast("GO_TO_ACTIVITY", "tag"));
	}

	@Test
	public void searchFindsByKeywordAndType() {
		GoodsCategoryActivity category = openCategories();
		((EditText) category.findViewById(R.id.edit_search)).setText(" 维生素 ");
		category.findViewById(R.id.search_btn).performClick();
		Intent intent = started(GoodsSearchActivity.class);
		// Spaces are trimmed before the keyword is passed, and the goods type follows the tab,
		// here ordinary goods.
		assertEquals("维生素", intent.getStringExtra("wd"));
		assertEquals("1", intent.getStringExtra("goods_type"));
		GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, intent).setup().get();
		settle();
		assertEquals(4, search.goodsList.size());
		ListView list = (ListView) search.findViewById(R.id.xListView);
		assertEquals("维生素C片", text(row(list, 1), R.id.goodsNameTv));
		// an empty keyword finds every goods of the type, ten at a time
		search.findViewById(R.id.btn_clean_search).performClick();
		search.findViewById(R.id.search_btn).performClick();
		settle();
		assertEquals(10, search.goodsList.size());
		loadMore(list);
		// Seventeen goods of this type in all: ten on the first page, then seven.
		assertEquals(17, search.goodsList.size());
		// nothing found
		search.searchEdit.setText("电视");
		search.findViewById(R.id.search_btn).performClick();
		settle();
		// The list is emptied rather than left at the previous ten.
		assertEquals(0, search.goodsList.size());
		assertEquals("对不起，暂无数据！", latestToast());
	}

	@Test
	public void searchBoxShowsItsClearButtonWhileItHoldsText() {
		GoodsCategoryActivity category = openCategories();
		View clear = category.findViewById(R.id.btn_clean_search);
		// The clear button tracks the text: it is hidden while the box is empty, shown once text
		// is set, and hidden again after it clears the box.
		assertEquals(View.GONE, clear.getVisibility());
		((EditText) category.findViewById(R.id.edit_search)).setText("片");
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", category.searchEdit.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		category.findViewById(R.id.search_btn).performClick();
		GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, started(GoodsSearchActivity.class)).setup().get();
		settle();
		// The search screen, opened with an empty keyword, also starts with its clear button
		// hidden.
		assertEquals(View.GONE, search.cleanButton.getVisibility());
		search.searchEdit.setText("片");
		assertEquals(View.VISIBLE, search.cleanButton.getVisibility());
		search.cleanButton.performClick();
		assertEquals("", search.searchEdit.getText().toString());
		assertEquals(View.GONE, search.cleanButton.getVisibility());
	}

	@Test
	public void searchRowsOpenTheirDetailAndGoIntoTheCart() {
		GoodsCategoryActivity category = openCategories();
		// On the exchange tab the search looks for integral goods, five in all.
		category.findViewById(R.id.exchangeBtn).performClick();
		settle();
		category.findViewById(R.id.search_btn).performClick();
		GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, started(GoodsSearchActivity.class)).setup().get();
		settle();
		ListView list = (ListView) search.findViewById(R.id.xListView);
		assertEquals(5, search.goodsList.size());
		assertEquals("嘉币45.00", text(row(list, 2), R.id.goodsPriceTv));
		list.performItemClick(null, 2, 2);
		settle();
		assertEquals("嘉币兑换 雨伞", ((GoodsDetail) started(GoodsDetailActivity.class).getSerializableExtra("goodsDetail")).getGoodsName());
		// Row 2's cart icon adds goods 19 to the own cart.
		row(list, 2).findViewById(R.id.cartIv).performClick();
		settle();
		assertEquals("1", ownCartRow("19").get("qty"));
		assertEquals(cartCount(), broadcast("ADD_GOODS", "num"));
	}

	@Test
	public void aCancelledSearchPageLetsTheNextLoadRun() throws InterruptedException {
		login("10000001", "111111");
		// the page waits in the executor's queue until it is cancelled
		CountDownLatch hold = new CountDownLatch(1);
		// One worker and an unbounded queue, so the blocking task below holds the only thread.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		executor.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		// Set before the search screen is built, so its first load goes to this executor.
		MyApplication.getInstance().executor = executor;
		GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class,
				new Intent().putExtra("goods_type", "1").putExtra("wd", "")).setup().get();
		assertTrue(search.isLoadingMore);
		// Cancelled while still queued; releasing the latch then lets the queue drain, and the
		// screen must clear its loading flag.
		search.searchTask.cancel(true);
		hold.countDown();
		settle();
		assertFalse(search.isLoadingMore);
		// Load more runs again after the cancel and fills the first page of ten.
		loadMore((ListView) search.findViewById(R.id.xListView));
		assertEquals(10, search.goodsList.size());
	}
}
