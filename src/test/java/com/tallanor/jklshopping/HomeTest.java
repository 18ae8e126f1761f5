/*
 * Tests the home tab hosted inside MainActivity. openHome builds the main screen and fetches its
 * "home" child activity, whose two pages each hold a banner pager with indicator dots and a goods
 * grid. The static helpers read grid cells through the adapter, the newest broadcast of an app
 * action, the latest alert dialog and the ShopData cart rows, and DetailTest imports several of
 * them. Tests cover what each page shows, the four tab buttons of page 1, opening a goods detail
 * from a grid, and the cart icon with and without login.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsDetail;

import stub.ShopData;

/** The home tab: its two pages, opening goods and adding them to the cart. */
public class HomeTest extends ShopTestBase {

	/**
	 * Kept so that tests can read the cart badge and tab host of the screen that hosts the home
	 * tab.
	 */
	MainActivity main;

	/** Starts the app's main screen; its home tab's page 0 loads. */
	HomeActivity openHome() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		// The home screen is a child activity held by MainActivity's local activity manager,
		// looked up by its tab tag.
		return (HomeActivity) main.getLocalActivityManager().getActivity("home");
	}

	/** The grid cell of the page, made by its adapter. */
	static View cell(HomeActivity home, int page, int position) {
		GridView grid = home.gridViews[page];
		return grid.getAdapter().getView(position, null, grid);
	}

	/** The extra of the last broadcast of the action, or null. */
	static String broadcast(String action, String extra) {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Walks backwards from the newest broadcast, so an action sent several times yields its
		// latest extra; the short action name is prefixed with the app's action namespace.
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (("com.tallanor.jklshopping.app.action." + action).equals(sent.get(i).getAction())) {
				return sent.get(i).getStringExtra(extra);
			}
		}
		return null;
	}

	/** The message of the dialog shown last; its confirm button is pressed. */
	static String confirmDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		// The message is read before confirm is pressed, because the click's handler may close the
		// dialog or start another screen; idling the main looper then runs what the click posted.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return message;
	}

	static Map<String, String> ownCartRow(String goodsId) {
		// Matches only rows where both mb_no and pu_mb_no are 10000001, so rows with any other
		// pu_mb_no are left out.
		return ShopData.find("cart_goods", r -> "10000001".equals(r.get("mb_no"))
				&& "10000001".equals(r.get("pu_mb_no")) && goodsId.equals(r.get("goods_id")));
	}

	/** The goods count of every cart member 10000001 keeps, as the cart tab's badge shows it. */
	static String cartCount() {
		int count = 0;
		for (Map<String, String> r : ShopData.where("cart_goods", "mb_no", "10000001")) {
			// Adds up qty over every row with mb_no 10000001, whatever its pu_mb_no; for example
			// rows with qty 2 and 1 give "3". A qty that is not a number throws
			// NumberFormatException.
			count += Integer.parseInt(r.get("qty"));
		}
		return String.valueOf(count);
	}

	static int indicator(HomeActivity home, int page, int i) {
		ImageView dot = (ImageView) home.indicatorContainers[page].getChildAt(i);
		// Returns the resource id the dot's drawable was created from, so a test can tell the
		// focused dot from the plain one.
		return shadowOf(dot.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void page0ShowsBannerAndRecommendedGoods() {
		login("10000001", "111111");
		HomeActivity home = openHome();
		assertEquals(2, home.featureItems.size());
		assertEquals(2, home.indicatorContainers[0].getChildCount());
		assertEquals(6, home.gridViews[0].getAdapter().getCount());
		assertEquals("营养蛋白粉", text(cell(home, 0, 0), R.id.goodsNameTv));
		assertEquals("￥58.00", text(cell(home, 0, 1), R.id.goodsPriceTv));
	}

	@Test
	public void page1ShowsBannerAndFourTabs() {
		login("10000001", "111111");
		HomeActivity home = openHome();
		home.viewPager.setCurrentItem(1);
		settle();
		assertEquals(2, home.goodsItems.size());
		// Page 1 opens on the list held in bestGoods.
		assertSame(home.bestGoods, home.currentList);
		assertEquals(5, home.gridViews[1].getAdapter().getCount());
		assertEquals("嘉币60.00", text(cell(home, 1, 2), R.id.goodsPriceTv));
		// Tab button 2 switches the grid to hotGoods and tab button 1 sets currentTab to 1; each
		// cell is built again after the switch, so it shows the new list.
		home.tabButtons[2].performClick();
		assertSame(home.hotGoods, home.currentList);
		assertEquals("营养蛋白粉", text(cell(home, 1, 0), R.id.goodsNameTv));
		home.tabButtons[1].performClick();
		assertEquals(1, home.currentTab);
		assertEquals("维生素C片", text(cell(home, 1, 0), R.id.goodsNameTv));
		// the banner's indicator follows its page
		assertEquals(R.drawable.page_indicator_focused, indicator(home, 1, 0));
		home.pagers[1].setCurrentItem(1);
		assertEquals(R.drawable.page_indicator, indicator(home, 1, 0));
		assertEquals(R.drawable.page_indicator_focused, indicator(home, 1, 1));
	}

	@Test
	public void gridItemsOpenTheirDetail() {
		login("10000001", "111111");
		HomeActivity home = openHome();
		home.gridViews[0].performItemClick(null, 2, 2);
		settle();
		GoodsDetail detail = (GoodsDetail) started(GoodsDetailActivity.class).getSerializableExtra("goodsDetail");
		assertEquals("钙镁片", detail.getGoodsName());
		home.viewPager.setCurrentItem(1);
		settle();
		home.tabButtons[3].performClick();
		home.gridViews[1].performItemClick(null, 1, 1);
		settle();
		detail = (GoodsDetail) started(GoodsDetailActivity.class).getSerializableExtra("goodsDetail");
		assertEquals("卵磷脂软胶囊", detail.getGoodsName());
	}

	@Test
	public void cartIconsAddToTheServerCartAndTheBadge() {
		login("10000001", "111111");
		HomeActivity home = openHome();
		cell(home, 0, 2).findViewById(R.id.cartIv).performClick();
		settle();
		assertEquals("1", ownCartRow("3").get("qty"));
		assertEquals(cartCount(), main.cartBadge.getText().toString());
		home.viewPager.setCurrentItem(1);
		settle();
		cell(home, 1, 3).findViewById(R.id.cartIv).performClick();
		settle();
		assertEquals("1", ownCartRow("19").get("qty"));
		assertEquals(cartCount(), main.cartBadge.getText().toString());
		assertEquals("加入购物车成功！", latestToast());
	}

	@Test
	public void cartIconLoggedOutPromptsAndGoesToMy() {
		login("10000001", "111111");
		String count = cartCount();
		MyApplication.getInstance().loggedIn = false;
		HomeActivity home = openHome();
		cell(home, 0, 1).findViewById(R.id.cartIv).performClick();
		// Confirming the login prompt switches MainActivity to the my tab, and no cart row is
		// added.
		assertEquals("会员（经销商/嘉友）请直接登陆。非会员请致电4000000000咨询详情。", confirmDialog());
		settle();
		assertEquals("my", main.tabHost.getCurrentTabTag());
		assertEquals(count, cartCount());
	}
}
