/*
 * Exercises the goods detail screen as a user reaches it from search results: openDetail builds a
 * GoodsSearchActivity with a goods type and a keyword, clicks a result, then builds
 * GoodsDetailActivity from the intent the search screen started. Tests check the fields shown for
 * a type "1" and a type "2" goods, then the add-to-cart, buy-now and favourite buttons, using
 * ShopData tables and the broadcast and dialog helpers imported from HomeTest. Failure paths cover
 * a refused favourite, a removed goods, a logged-out user and an ended token, and each checks the
 * loading dialog or session dialog the activity exposes.
 */
package com.tallanor.jklshopping;

import static com.tallanor.jklshopping.HomeTest.broadcast;
import static com.tallanor.jklshopping.HomeTest.cartCount;
import static com.tallanor.jklshopping.HomeTest.confirmDialog;
import static com.tallanor.jklshopping.HomeTest.ownCartRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.ShopCart;

import stub.ShopData;
import stub.StubServer;

/** The goods detail screen: what it shows, add to cart, buy now, favourite. */
public class DetailTest extends ShopTestBase {

	/** Searches the goods by name and opens the first row's detail, as a user does. */
	GoodsDetailActivity openDetail(String name, String goodsType) {
		GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class,
				new Intent().putExtra("goods_type", goodsType).putExtra("wd", name)).setup().get();
		settle();
		((ListView) search.findViewById(R.id.xListView)).performItemClick(null, 1, 1);
		settle();
		// The detail is built from the intent the search screen started, so it receives whatever
		// extras search put into it.
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, started(GoodsDetailActivity.class))
				.setup().get();
		settle();
		return detail;
	}

	static boolean dialogShown(GoodsDetailActivity detail) {
		return detail.loadingDialog != null && detail.loadingDialog.isShowing();
	}

	@Test
	public void showsTheGoods() {
		login("10000001", "111111");
		// Type "1" goods show a ￥ price and a pV value; the type "2" goods below show a coin price
		// and hide pVTv.
		GoodsDetailActivity detail = openDetail("钙镁片", "1");
		View root = detail.getWindow().getDecorView();
		assertEquals("钙镁片", text(root, R.id.goodsNameTv));
		assertEquals("￥98.00", text(root, R.id.goodsPriceTv));
		assertEquals("70.00", text(root, R.id.pVTv));
		assertEquals("产品编号P1003", text(root, R.id.goodsCoodTv));
		assertEquals("钙镁片：强健骨骼。", text(root, R.id.goodsDesTv).trim());
		detail = openDetail("电水壶", "2");
		root = detail.getWindow().getDecorView();
		assertEquals("嘉币150.00", text(root, R.id.goodsPriceTv));
		assertEquals(View.GONE, root.findViewById(R.id.pVTv).getVisibility());
	}

	@Test
	public void addToCartPutsItInTheOwnCart() {
		login("10000001", "111111");
		GoodsDetailActivity detail = openDetail("鱼油", "1");
		detail.findViewById(R.id.addCartBtn).performClick();
		settle();
		assertEquals("1", ownCartRow("5").get("qty"));
		// The ADD_GOODS broadcast carries the member's total cart quantity, which cartCount sums
		// over all of the member's cart rows.
		assertEquals(cartCount(), broadcast("ADD_GOODS", "num"));
		assertFalse(dialogShown(detail));
	}

	@Test
	public void buyNowOpensTheOrderFormWithThatItem() {
		login("10000001", "111111");
		GoodsDetailActivity detail = openDetail("钙镁片", "1");
		String count = cartCount();
		detail.findViewById(R.id.goBuyBtn).performClick();
		settle();
		// Buy now finishes the detail and passes a ShopCart for goods 3 to the order form, and the
		// server cart count stays the same.
		assertTrue(detail.isFinishing());
		ShopCart cart = (ShopCart) started(FillOrderActivity.class).getSerializableExtra("shopCart");
		assertEquals("3", cart.getCartGoods().getGoodsId());
		assertEquals("98.00", cart.getCountShopPrice());
		assertEquals(count, cartCount());
	}

	@Test
	public void favouriteGoesIntoTheCollection() {
		login("10000001", "111111");
		GoodsDetailActivity detail = openDetail("钙镁片", "1");
		assertEquals("收藏", detail.recordText.getText().toString());
		detail.recordButton.performClick();
		settle();
		assertEquals("收藏成功！", latestToast());
		assertNotNull(ShopData.find("collections", r -> "10000001".equals(r.get("number")) && "3".equals(r.get("goods_id"))));
		// shown again, it is collected
		detail = openDetail("钙镁片", "1");
		assertEquals("已收藏", detail.recordText.getText().toString());
		assertFalse(detail.recordButton.isEnabled());
	}

	@Test
	public void aRefusedFavouriteResetsTheIcon() {
		login("10000001", "111111");
		GoodsDetailActivity detail = openDetail("钙镁片", "1");
		// Inserting the collection row first makes the server refuse the add because the goods is
		// already collected.
		ShopData.insert("collections", ShopData.row("number", "10000001", "goods_id", "3"));
		detail.recordButton.performClick();
		// The button is disabled as soon as it is pressed, before settle() delivers the reply, and
		// the reply enables it again.
		assertFalse(detail.recordButton.isEnabled());
		settle();
		assertEquals("该商品已收藏！", latestToast());
		assertTrue(detail.recordButton.isEnabled());
		assertEquals("收藏", detail.recordText.getText().toString());

		// a failed or unreadable answer resets it too
		for (String answer : new String[] { null, "系统维护中" }) {
			// Each routed answer replaces the addCollection response for the next press.
			StubServer.route("Collection/addCollection", req -> answer);
			detail.recordButton.performClick();
			assertFalse(detail.recordButton.isEnabled());
			settle();
			assertTrue(detail.recordButton.isEnabled());
			assertEquals("收藏", detail.recordText.getText().toString());
		}
	}

	@Test
	public void loggedOutTheButtonsAskForLogin() {
		login("10000001", "111111");
		// Clearing loggedIn after logging in keeps the token but makes the screens treat the user
		// as logged out.
		MyApplication.getInstance().loggedIn = false;
		String count = cartCount();
		GoodsDetailActivity detail = openDetail("钙镁片", "1");
		detail.recordButton.performClick();
		assertEquals("收藏产品需要先登录！", confirmDialog());
		assertTrue(detail.isFinishing());
		// Confirming the prompt finishes the detail and broadcasts GO_TO_ACTIVITY with the tag my.
		assertEquals("my", broadcast("GO_TO_ACTIVITY", "tag"));
		for (int button : new int[] { R.id.addCartBtn, R.id.goBuyBtn }) {
			detail = openDetail("钙镁片", "1");
			detail.findViewById(button).performClick();
			confirmDialog();
			assertTrue(detail.isFinishing());
		}
		assertEquals(count, cartCount());
	}

	@Test
	public void aRefusedBuyNowLeavesNoDialogBehind() {
		login("10000001", "111111");
		GoodsDetailActivity detail = openDetail("钙镁片", "1");
		// Deleting goods 3 makes the buy-now request fail on the server, while the detail stays
		// open.
		ShopData.delete("goods", r -> "3".equals(r.get("goods_id")));
		detail.findViewById(R.id.goBuyBtn).performClick();
		settle();
		assertEquals("该商品已下架！", latestToast());
		assertFalse(detail.isFinishing());
		assertFalse(dialogShown(detail));
		// the next request's dialog closes too
		detail.findViewById(R.id.addCartBtn).performClick();
		settle();
		assertFalse(dialogShown(detail));
	}

	@Test
	public void anEndedSessionAsksToLogInAgain() {
		login("10000001", "111111");
		GoodsDetailActivity detail = openDetail("钙镁片", "1");
		// Ending the current token makes the add-to-cart request answer with a session error;
		// confirming the dialog logs out and starts MainActivity on the my tab.
		StubServer.endToken(MyApplication.getInstance().token);
		detail.findViewById(R.id.addCartBtn).performClick();
		settle();
		assertTrue(detail.sessionDialog.isShowing());
		assertEquals("您的登录已过期，请重新登录！", confirmDialog());
		assertFalse(MyApplication.getInstance().loggedIn);
		assertEquals("my", started(MainActivity.class).getStringExtra("tag"));
	}
}
