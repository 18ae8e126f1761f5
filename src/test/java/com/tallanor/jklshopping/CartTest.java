/*
 * Exercises the cart tab against the stub server and its in-memory tables. Member 10000001's own
 * cart holds goods 2 and 20 at quantities 1 and 2, and the cart kept for member 10000002 holds
 * goods 14 at 1. Each test logs in, opens the main screen first and the cart screen after it, then
 * acts on rows that the list adapters build on demand and compares the server rows and the total
 * text. Pausing and resuming the cart screen's controller makes it load again, which is how later
 * server changes reach the screen.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsCategory;
import com.tallanor.jklshopping.model.OrderGoodsDetail;
import com.tallanor.jklshopping.view.LoadingDialog;

import stub.ShopData;
import stub.StubServer;

/** The cart tab: carts, quantities, select and delete, adding goods, checking out. */
public class CartTest extends ShopTestBase {

	/**
	 * Kept so tests can read the tab host and the cart badge that the cart screen's actions
	 * update.
	 */
	private MainActivity main;
	/**
	 * The controller rather than just the activity, so tests can pause and resume the screen to
	 * make it reload.
	 */
	private ActivityController<ShoppingCartActivity> cartScreen;

	/** Opens the main screen (its receivers switch tabs and show the badge) and the cart tab's screen. */
	private ShoppingCartActivity openCart() {
		// Built first, so the main screen already exists when the cart screen's load reports back.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.tabHost.setCurrentTabByTag("cart");
		cartScreen = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
		ShoppingCartActivity cart = cartScreen.get();
		settle();
		return cart;
	}

	private static ListView list(ShoppingCartActivity cart, int block) {
		// Each cart is one child of the container (0 is the member's own cart, 1 the other
		// member's), each with its own list.
		LinearLayout container = (LinearLayout) cart.findViewById(R.id.containerView);
		return (ListView) container.getChildAt(block).findViewById(R.id.xListView);
	}

	/** Row 0 is the header; goods rows follow. */
	private static View row(ShoppingCartActivity cart, int block, int goods) {
		ListView list = list(cart, block);
		// A null convert view makes the adapter build a fresh row bound to its current data, so
		// clicks on it reach the handlers for that goods.
		return list.getAdapter().getView(goods + 1, null, list);
	}

	private static Map<String, String> cartRow(String pu, String goodsId) {
		// Matches on owner, the member the cart is kept for and the goods id; the delete tests
		// expect null once the row is gone.
		return ShopData.find("cart_goods", r -> "10000001".equals(r.get("mb_no")) && pu.equals(r.get("pu_mb_no"))
				&& goodsId.equals(r.get("goods_id")));
	}

	@Test
	public void showsOwnAndOtherCartsWithTotalsAndBadge() {
		login("10000001", "111111");
		ShoppingCartActivity cart = openCart();
		LinearLayout container = (LinearLayout) cart.findViewById(R.id.containerView);
		// Two carts: the member's own and the one kept for 10000002.
		assertEquals(2, container.getChildCount());
		CheckBox own = (CheckBox) list(cart, 0).findViewById(R.id.checkBox);
		assertEquals("  我的购物车", own.getText().toString());
		assertEquals("  10000002 李二的购物车", ((CheckBox) list(cart, 1).findViewById(R.id.checkBox)).getText().toString());
		// Adapter count minus the header and footer rows: a count of 4 means 2 goods.
		assertEquals(2, list(cart, 0).getAdapter().getCount() - 2);
		// The total sums quantities over both carts: 1 + 2 in the own cart plus 1 for 10000002
		// gives 4.
		assertEquals("商品总计：4", text(cart.getWindow().getDecorView(), R.id.countGoods));
		assertEquals(View.VISIBLE, list(cart, 0).findViewById(R.id.orderBtn).getVisibility());
		// Ordering for others is offered only from the own cart.
		assertEquals(View.INVISIBLE, list(cart, 1).findViewById(R.id.orderBtn).getVisibility());
		assertEquals("4", main.cartBadge.getText().toString());
	}

	@Test
	public void loggedOutTheTabGoesToMyAndAfterLogoutToHome() {
		ShoppingCartActivity cart = openCart();
		// While logged out, loading the cart sends the host to the my tab.
		assertEquals("my", main.tabHost.getCurrentTabTag());
		MyApplication.getInstance().exitLogin = true;
		// With the logout flag set, resuming sends the host home, shows the login hint and clears
		// the flag.
		cartScreen.pause().resume();
		settle();
		assertEquals("home", main.tabHost.getCurrentTabTag());
		assertTrue(ShadowToast.showedToast("请您先登录！"));
		assertFalse(MyApplication.getInstance().exitLogin);
	}

	@Test
	public void minusAndPlusChangeTheServerCartAndTotals() {
		login("10000001", "111111");
		ShoppingCartActivity cart = openCart();
		// Goods 20 goes from 2 to 1, so the total drops from 4 to 3; the plus on goods 2 then
		// raises it from 1 to 2 and the total back to 4.
		row(cart, 0, 1).findViewById(R.id.subBtn).performClick();
		settle();
		assertEquals("1", cartRow("10000001", "20").get("qty"));
		assertEquals("商品总计：3", text(cart.getWindow().getDecorView(), R.id.countGoods));
		row(cart, 0, 0).findViewById(R.id.addBtn).performClick();
		settle();
		assertEquals("2", cartRow("10000001", "2").get("qty"));
		assertEquals("商品总计：4", text(cart.getWindow().getDecorView(), R.id.countGoods));
		// at 1 the minus does nothing
		row(cart, 0, 1).findViewById(R.id.subBtn).performClick();
		settle();
		assertEquals("1", cartRow("10000001", "20").get("qty"));
	}

	@Test
	public void plusInAnUnverifiedOtherCartAsksForTheMemberFirst() {
		login("10000001", "111111");
		ShoppingCartActivity cart = openCart();
		// No verification for 10000002 is recorded, so the plus opens the member check with the
		// cart's number and leaves the server quantity at 1.
		row(cart, 1, 0).findViewById(R.id.addBtn).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(AddGoodsForOtherActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("10000002", next.getStringExtra("cartMbNo"));
		assertEquals("1", cartRow("10000002", "14").get("qty"));
		// once verified, the plus adds to that member's cart
		MyApplication.getInstance().cartVerifiedMap.put("10000002", true);
		MyApplication.getInstance().cartRealIdKindMap.put("10000002", "2");
		row(cart, 1, 0).findViewById(R.id.addBtn).performClick();
		settle();
		assertEquals("2", cartRow("10000002", "14").get("qty"));
	}

	@Test
	public void selectedGoodsAreDeletedOnServerAndScreen() {
		login("10000001", "111111");
		ShoppingCartActivity cart = openCart();
		// nothing selected: nothing is sent
		list(cart, 0).findViewById(R.id.deleteIv).performClick();
		settle();
		// Still three rows over both carts: goods 2 and 20 in the own cart and goods 14 for
		// 10000002.
		assertEquals(3, ShopData.where("cart_goods", "mb_no", "10000001").size());
		row(cart, 0, 1).findViewById(R.id.checkBox).performClick();
		// The text button deletes just like the icon.
		list(cart, 0).findViewById(R.id.deleteTv).performClick();
		settle();
		assertNull(cartRow("10000001", "20"));
		assertEquals(1, list(cart, 0).getAdapter().getCount() - 2);
		// No loading dialog stays open after the delete.
		assertTrue(cart.loadingDialog == null || !cart.loadingDialog.isShowing());
		// the header box selects a whole cart
		list(cart, 1).findViewById(R.id.checkBox).performClick();
		list(cart, 1).findViewById(R.id.deleteIv).performClick();
		settle();
		// With goods 20 and 14 gone, only goods 2 at quantity 1 remains, so the total is 1.
		assertNull(cartRow("10000002", "14"));
		assertEquals("商品总计：1", text(cart.getWindow().getDecorView(), R.id.countGoods));
	}

	@Test
	public void deleteThatFailsClosesTheDialog() {
		login("10000001", "111111");
		ShoppingCartActivity cart = openCart();
		row(cart, 0, 1).findViewById(R.id.checkBox).performClick();
		// The row is removed on the server first, so the delete fails; the screen must still close
		// its dialog and show the server's message.
		ShopData.delete("cart_goods", r -> "20".equals(r.get("goods_id")));
		list(cart, 0).findViewById(R.id.deleteIv).performClick();
		settle();
		assertEquals("购物车中没有该商品！", latestToast());
		assertTrue(cart.loadingDialog == null || !cart.loadingDialog.isShowing());
	}

	@Test
	public void footerButtonsOpenTheGoodsScreens() {
		login("10000001", "111111");
		ShoppingCartActivity cart = openCart();
		list(cart, 0).findViewById(R.id.addProBtn).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(AddProductActivity.class.getName(), next.getComponent().getClassName());
		// Own cart add buttons: goods type 1 for ordinary goods and 2 for integral goods, tagged
		// myself.
		assertEquals("1", next.getStringExtra("goods_type"));
		assertEquals("myself", next.getStringExtra("tag"));
		list(cart, 0).findViewById(R.id.addInteBtn).performClick();
		assertEquals("2", shadowOf(cart).getNextStartedActivity().getStringExtra("goods_type"));
		list(cart, 0).findViewById(R.id.orderBtn).performClick();
		assertEquals(AddGoodsForOtherActivity.class.getName(),
				shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
		// The other cart's integral button goes to the password check instead.
		list(cart, 1).findViewById(R.id.addInteBtn).performClick();
		assertEquals(AddIntegralForOtherActivity.class.getName(),
				shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addProductPicksACategoryPagesAndAddsToTheOwnCart() {
		login("10000001", "111111");
		ShoppingCartActivity cart = openCart();
		list(cart, 0).findViewById(R.id.addProBtn).performClick();
		AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class,
				shadowOf(cart).getNextStartedActivity()).setup().get();
		settle();
		// Category 0 is the all-products entry, and its first page holds ten goods.
		assertEquals("全部产品", ((GoodsCategory) add.categories.get(0)).getCatName());
		assertEquals(10, add.goodsList.size());
		add.onLoadMore();
		settle();
		// Load more appends the next page to the same list.
		assertTrue(add.goodsList.size() > 10);
		ListView categories = (ListView) add.findViewById(R.id.catergory_listview);
		// Picking category 1 replaces the list with that category's first page: at most ten goods,
		// fewer when it has fewer.
		categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
		settle();
		String catId = ((GoodsCategory) add.categories.get(1)).getCatId();
		assertEquals(Math.min(10, ShopData.where("goods", "cat_id", catId).size()), add.goodsList.size());
		String goodsId = ((OrderGoodsDetail) add.goodsList.get(0)).getGoodsId();
		ListView goods = (ListView) add.findViewById(R.id.catergory_seconde_listview);
		// The cart icon of the first goods adds it to the own cart at quantity 1.
		add.productAdapter.getView(0, null, goods).findViewById(R.id.cartIv).performClick();
		settle();
		assertEquals("1", cartRow("10000001", goodsId).get("qty"));
		// Resuming reloads the cart, which now holds three goods.
		cartScreen.pause().resume();
		settle();
		assertEquals(3, list(cart, 0).getAdapter().getCount() - 2);
	}

	@Test
	public void anUnreadableCategoryListLeavesNoLoadingDialog() {
		login("10000001", "111111");
		// Replaces the category endpoint's reply with text that is not the expected data, so the
		// screen takes its no-data branch.
		StubServer.route("CategreList/ProdCategreList", req -> "系统维护中");
		AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class,
				new Intent().putExtra("goods_type", "1").putExtra("tag", "myself")).setup().get();
		settle();
		assertEquals("对不起，暂无数据！", latestToast());
		LoadingDialog loading = ReflectionHelpers.getField(add, "loadingDialog");
		assertTrue(loading == null || !loading.isShowing());
	}

	@Test
	public void checkoutOpensTheOrderFormOnlyWithGoods() {
		login("10000001", "111111");
		ShoppingCartActivity cart = openCart();
		cart.findViewById(R.id.clearingBtn).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(FillOrderActivity.class.getName(), next.getComponent().getClassName());
		// Checkout passes no extras.
		assertNull(next.getExtras());
		// With every cart row removed and the screen reloaded, checkout starts nothing.
		ShopData.delete("cart_goods", r -> true);
		cartScreen.pause().resume();
		settle();
		cart.findViewById(R.id.clearingBtn).performClick();
		assertNull(shadowOf(cart).getNextStartedActivity());
	}
}
