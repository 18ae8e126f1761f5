/*
 * Checks buying on behalf of another member from member 10000001's cart tab. The order path
 * verifies a member number, creates a cart row for that member and forwards to the goods list,
 * while the integral path verifies the other member's password and forwards it with the goods list
 * intent. Both paths record their result in application-wide maps, so a second tap on the same
 * cart footer skips the check screen. Helpers read the cart screen's private footer-button maps
 * and drain the queue of started screens to find the latest one of a type.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OtherUserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stub.ShopData;

/**
 * Buying for another member from the cart tab: ordering goods for them (member number checked,
 * a cart opened) and redeeming integral goods for them (their password checked), also through the
 * redeem screen that nothing in the app opens.
 */
public class BuyForOtherMemberTest extends ShopTestBase {

	/** The last intent that asked for a screen of the type (failing when none did). */
	private Intent lastStarted(Class<? extends Activity> type) {
		Intent found = null;
		// Drains every queued start rather than stopping at the first match, so the queue is empty
		// afterwards and the latest matching intent wins.
		for (Intent i; (i = startedScreen()) != null;) {
			if (type.getName().equals(i.getComponent().getClassName())) {
				found = i;
			}
		}
		assertNotNull("no " + type.getSimpleName() + " started", found);
		return found;
	}

	/** The cart tab of the member 10000001, loaded from the server. */
	private ShoppingCartActivity openCart() {
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		settle();
		return cart;
	}

	/** A footer button of one cart: orderButtons, addProductButtons or addIntegralButtons. */
	private View footer(ShoppingCartActivity cart, String buttons, String cartMbNo) {
		// Reads the private field by name; the map is keyed by the cart's member number, so a cart
		// the server did not return gives null and fails the assert below.
		Map<?, ?> map = ReflectionHelpers.getField(cart, buttons);
		View button = (View) map.get(cartMbNo);
		assertNotNull(buttons + " of " + cartMbNo, button);
		return button;
	}

	private void check(Activity screen, String number, String password) {
		// A null argument leaves that field as the screen filled it, which the integral screens
		// rely on for their prefilled member number.
		if (number != null) {
			((EditText) screen.findViewById(R.id.snEt)).setText(number);
		}
		if (password != null) {
			((EditText) screen.findViewById(R.id.passwordEt)).setText(password);
		}
		screen.findViewById(R.id.checkBtn).performClick();
		settle();
	}

	private void assertProductsFor(Intent intent, String goodsType, String tag, String number) {
		assertEquals(goodsType, intent.getStringExtra("goods_type"));
		assertEquals(tag, intent.getStringExtra("tag"));
		assertEquals(number, ((OtherUserInfo) intent.getSerializableExtra("otherUserInfo")).getOtherUserSn());
	}

	private Map<String, String> cartOf10000001For(String other) {
		// The asserts below rely on this being null while no matching cart row exists.
		return ShopData.find("carts", r -> "10000001".equals(r.get("mb_no")) && other.equals(r.get("pu_mb_no")));
	}

	/** A cart 10000001 keeps for the other member (the seed data may hold one already). */
	private void openCartFor(String other, String name) {
		// Inserting only when missing keeps a single cart row per pair, whatever the seed holds.
		if (cartOf10000001For(other) == null) {
			ShopData.insert("carts", ShopData.row("mb_no", "10000001", "pu_mb_no", other, "pu_mb_name", name));
		}
	}

	@Test
	public void orderForAnotherMemberOpensTheirCartThenTheirProductsStraightAway() {
		login("10000001", "111111");
		// Guards the premise: the cart must not exist yet, so the assert after the check proves
		// that the check created it.
		assertNull(cartOf10000001For("10000003"));
		footer(openCart(), "orderButtons", "10000001").performClick();
		AddGoodsForOtherActivity other = next(AddGoodsForOtherActivity.class);
		check(other, "10000003", null);
		assertEquals("添加购物车成功！", latestToast());
		// An ordinary goods list (type 1) for the other member, tagged other.
		assertProductsFor(lastStarted(AddProductActivity.class), "1", "other", "10000003");
		assertTrue(other.isFinishing());
		assertNotNull(cartOf10000001For("10000003"));
		// The verification lives in application-wide maps keyed by the other member's number; 3 is
		// the kind value recorded for this member.
		assertTrue(MyApplication.getInstance().cartVerifiedMap.get("10000003"));
		assertEquals("3", MyApplication.getInstance().cartRealIdKindMap.get("10000003"));

		// the cart tab now has a cart for 10000003, and its "add" goes straight to the products
		footer(openCart(), "addProductButtons", "10000003").performClick();
		assertProductsFor(lastStarted(AddProductActivity.class), "1", "other", "10000003");
	}

	@Test
	public void anEmptyOrUnknownMemberNumberOpensNoCart() {
		login("10000001", "111111");
		footer(openCart(), "orderButtons", "10000001").performClick();
		AddGoodsForOtherActivity other = next(AddGoodsForOtherActivity.class);
		// Whitespace only is rejected as empty rather than looked up.
		check(other, "  ", null);
		assertEquals("会员编号不能为空！", latestToast());
		check(other, "99999999", null);
		assertEquals("会员编号不存在！", latestToast());
		// Neither failed check closed the form or started a screen.
		assertFalse(other.isFinishing());
		assertNull(startedScreen());
		assertTrue(ShopData.table("carts").stream().noneMatch(r -> "99999999".equals(r.get("pu_mb_no"))));
		other.findViewById(R.id.backIv).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void redeemForAnotherMemberNeedsTheirPassword() {
		login("10000001", "111111");
		openCartFor("10000002", "李二");
		footer(openCart(), "addIntegralButtons", "10000002").performClick();
		AddIntegralForOtherActivity integral = next(AddIntegralForOtherActivity.class);
		// The number comes from the cart's extras and is locked, so only the password is typed.
		assertEquals("10000002", ((EditText) integral.findViewById(R.id.snEt)).getText().toString());
		assertFalse(integral.findViewById(R.id.snEt).isFocusable());
		// A single space counts as an empty password.
		check(integral, null, " ");
		assertEquals("密码不能为空！", latestToast());
		check(integral, null, "000000");
		assertEquals("会员密码错误！", latestToast());
		assertNull(startedScreen());
		check(integral, null, "222222");
		// Type 2 with tag other_integral is the integral goods list, and the checked password
		// travels with it.
		Intent products = lastStarted(AddProductActivity.class);
		assertProductsFor(products, "2", "other_integral", "10000002");
		assertEquals("222222", products.getStringExtra("password"));
		assertTrue(integral.isFinishing());

		// verified with a password: the next "redeem" goes straight to the integral goods
		footer(openCart(), "addIntegralButtons", "10000002").performClick();
		products = lastStarted(AddProductActivity.class);
		assertProductsFor(products, "2", "other_integral", "10000002");
		assertEquals("222222", products.getStringExtra("password"));
	}

	@Test
	public void redeemScreenOpenedByIntentMakesTheSameChecks() {
		login("10000001", "111111");
		// Supplies by hand the extras the cart footer would pass: the member number and name.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRedeemForOtherActivity.class)
				.putExtra("cartMbNo", "10000003").putExtra("cartMbName", "王三");
		AddRedeemForOtherActivity redeem = Robolectric.buildActivity(AddRedeemForOtherActivity.class, intent).setup().get();
		assertEquals("10000003", ((EditText) redeem.findViewById(R.id.snEt)).getText().toString());
		check(redeem, null, "");
		assertEquals("密码不能为空！", latestToast());
		// The logged-in member's own password is rejected, since the check is against the other
		// member's.
		check(redeem, null, "111111");
		assertEquals("会员密码错误！", latestToast());
		assertFalse(redeem.isFinishing());
		check(redeem, null, "333333");
		Intent products = lastStarted(AddProductActivity.class);
		assertProductsFor(products, "2", "other_integral", "10000003");
		assertEquals("333333", products.getStringExtra("password"));
		// The accepted password is also stored application-wide under the member number.
		assertEquals("333333", MyApplication.getInstance().cartPasswordMap.get("10000003"));
		assertTrue(redeem.isFinishing());

		// A second screen from the same intent checks that the back icon closes it without any
		// check.
		redeem = Robolectric.buildActivity(AddRedeemForOtherActivity.class, intent).setup().get();
		redeem.findViewById(R.id.backIv).performClick();
		assertTrue(redeem.isFinishing());
	}
}
