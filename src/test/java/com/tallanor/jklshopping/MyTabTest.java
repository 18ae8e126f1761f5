/*
 * Tests the my tab of MainActivity for different members: 10000001 and 10000003 get different
 * profile layouts, and 10000004 gets a two-row menu. openMy logs in, builds MainActivity, switches
 * to the my tab and returns its SettingActivity. tap clicks a menu row, settles any request the
 * row makes and returns the intent it started, whose extras carry the data that request loaded.
 * Further tests check the unread-message badge attached beside the message row, and the cart badge
 * and tab switching driven by app broadcasts.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MemberAbout;

import stub.ShopData;

/** The "my" tab: the profile by member type, its menus and their screens, the badges. */
public class MyTabTest extends ShopTestBase {

	private MainActivity main;

	private SettingActivity openMy(String number, String password) {
		// Logging in before MainActivity is built makes the my tab show the member profile instead
		// of starting the login screen.
		login(number, password);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.tabHost.setCurrentTabByTag("my");
		settle();
		return (SettingActivity) main.getLocalActivityManager().getActivity("my");
	}

	private static ListView menu(SettingActivity my) {
		return (ListView) my.findViewById(R.id.xListView);
	}

	/** Taps the menu row and returns the screen it asked for (after its request, if any). */
	private Intent tap(SettingActivity my, int row) {
		menu(my).performItemClick(null, row, row);
		settle();
		// Each call takes the next started intent off the queue, so several taps in a row each see
		// their own screen.
		return shadowOf(my).getNextStartedActivity();
	}

	private static void assertScreen(Class<?> expected, Intent intent) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void memberOfType0SeesPointsAndTheFullMenu() {
		SettingActivity my = openMy("10000001", "111111");
		// The header joins the number and the user SN, and the same SN is stored in
		// MyApplication.userSn.
		assertEquals("10000001 ( SN10000001 ) ", text(my, R.id.userNameTv));
		assertEquals("520.00", text(my, R.id.pvTv));
		assertEquals("860.00", text(my, R.id.ovTv));
		assertEquals("1800.00", text(my, R.id.gvTv));
		assertEquals(6, menu(my).getAdapter().getCount());
		assertEquals("站内信", menu(my).getAdapter().getItem(4));
		assertEquals("SN10000001", MyApplication.getInstance().userSn);
		assertNull("the loading dialog is gone", my.dialog);

		Intent orders = tap(my, 0);
		assertScreen(OrderSearchActivity.class, orders);
		Intent account = tap(my, 1);
		assertScreen(AccountQueryActivity.class, account);
		assertEquals("SN10000001", ((MemberAbout) account.getSerializableExtra("memberAbout")).getUserSn());
		Intent collection = tap(my, 2);
		assertScreen(MyCollectionActivity.class, collection);
		// The collection row and the message row load their lists before starting, so their
		// intents carry two collections and three messages.
		assertEquals(2, ((List<?>) collection.getSerializableExtra("collectionGoodsList")).size());
		Intent terms = tap(my, 3);
		assertScreen(RecommendTermsActivity.class, terms);
		assertTrue(terms.getStringExtra("termsContent").contains("推荐新会员条款"));
		Intent messages = tap(my, 4);
		assertScreen(MessgeListActivity.class, messages);
		assertEquals(3, ((List<?>) messages.getSerializableExtra("messageContentList")).size());
		Intent data = tap(my, 5);
		assertScreen(PersonalDataManagerActivity.class, data);
		assertNotNull(data.getSerializableExtra("memberAbout"));
		assertNull(my.dialog);
	}

	@Test
	public void memberOfType3SeesCoinsAndCard() {
		SettingActivity my = openMy("10000003", "333333");
		// Member 10000003 gets a coin balance line, a separate SN field and a card image instead
		// of the point values shown for 10000001.
		assertEquals("可用嘉币    80", text(my, R.id.priceTv));
		assertEquals("SN10000003", text(my, R.id.userSnTv));
		assertEquals("10000003", text(my, R.id.userNameTv));
		assertEquals(R.drawable.card1, shadowOf(((ImageView) my.findViewById(R.id.huyuanIv)).getDrawable())
				.getCreatedFromResId());
		assertEquals(6, menu(my).getAdapter().getCount());
	}

	@Test
	public void level399GetsTheShortMenu() {
		SettingActivity my = openMy("10000004", "444444");
		// Member 10000004 gets only the orders row and the personal data row, so row 1 opens
		// personal data.
		assertEquals(2, menu(my).getAdapter().getCount());
		assertScreen(OrderSearchActivity.class, tap(my, 0));
		Intent data = tap(my, 1);
		assertScreen(PersonalDataManagerActivity.class, data);
		assertEquals("SN10000004", ((MemberAbout) data.getSerializableExtra("memberAbout")).getUserSn());
	}

	@Test
	public void unreadMessagesShowABadgeOnTheMessageRow() {
		SettingActivity my = openMy("10000001", "111111");
		// The badge field is private, so it is read by reflection; the badge sits in the same
		// parent view as badgeTarget.
		com.readystatesoftware.viewbadger.BadgeView badge = ReflectionHelpers.getField(my, "badge");
		assertTrue(badge.isShown());
		assertEquals("2", badge.getText().toString());
		assertTrue(((ViewGroup) badge.getParent()).indexOfChild(my.badgeTarget) >= 0);

		// one message read, then back to the tab: the rebuilt row shows the server's count
		ShopData.find("messages", r -> "10000001".equals(r.get("number")) && "0".equals(r.get("is_read")))
				.put("is_read", "1");
		// Leaving the tab and returning to it is what makes the tab request the unread count
		// again.
		main.tabHost.setCurrentTabByTag("home");
		main.tabHost.setCurrentTabByTag("my");
		settle();
		badge = ReflectionHelpers.getField(my, "badge");
		assertEquals("1", badge.getText().toString());
		assertTrue(badge.isShown());
		assertTrue(((ViewGroup) badge.getParent()).indexOfChild(my.badgeTarget) >= 0);

		// no unread message: no badge
		SettingActivity other = openMy("10000003", "333333");
		assertNotNull(other.badgeTarget);
		// badgeTarget is still set, but no badge is created when the unread count is zero.
		assertNull(ReflectionHelpers.getField(other, "badge"));
	}

	@Test
	public void cartBadgeAndTabSwitchingByBroadcast() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent add = new Intent("com.tallanor.jklshopping.app.action.ADD_GOODS").putExtra("num", "3");
		// MainActivity listens for ADD_GOODS and shows the num extra on the cart badge, and hides
		// the badge when num is "0".
		main.sendBroadcast(add);
		settle();
		assertTrue(main.cartBadge.isShown());
		assertEquals("3", main.cartBadge.getText().toString());
		main.sendBroadcast(add.putExtra("num", "0"));
		settle();
		assertFalse(main.cartBadge.isShown());

		// GO_TO_ACTIVITY switches the tab host to the tab named by the tag extra.
		main.sendBroadcast(new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY").putExtra("tag", "my"));
		settle();
		assertEquals("my", main.tabHost.getCurrentTabTag());
		main.sendBroadcast(new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY").putExtra("tag", "home"));
		settle();
		assertEquals("home", main.tabHost.getCurrentTabTag());
	}
}
