package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.tallanor.jklshopping.view.CustomSpinner;

import stub.ShopData;

/** The account query menu of the "my" tab and its screens: points, 嘉币, the monthly data query. */
public class AccountQueryTest extends ShopTestBase {

	/** Logs in, opens the "my" tab's screen and taps its second row, 账户查询. */
	AccountQueryActivity openAccount(String number, String password) {
		login(number, password);
		SettingActivity my = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settle();
		((ListView) my.findViewById(R.id.xListView)).performItemClick(null, 1, 1);
		return next(AccountQueryActivity.class);
	}

	/** Taps a menu row and starts the screen it asks for. */
	<T extends Activity> T row(AccountQueryActivity account, int row, Class<T> expected) {
		((ListView) account.findViewById(R.id.xListView)).performItemClick(null, row, row);
		settle();
		return next(expected);
	}

	static String title(AccountQueryActivity account, int row) {
		ListView list = (ListView) account.findViewById(R.id.xListView);
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.valueTv)).getText().toString();
	}

	@Test
	public void sellerMenuShowsTheDetailRowAfterFiveTaps() {
		AccountQueryActivity account = openAccount("10000001", "111111");
		ListView list = (ListView) account.findViewById(R.id.xListView);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("经销商积分查询", title(account, 0));
		assertEquals("数据查询", title(account, 2));
		for (int i = 0; i < 4; i++) {
			account.findViewById(R.id.hideContentBt).performClick();
		}
		assertEquals(3, list.getAdapter().getCount());
		account.findViewById(R.id.hideContentBt).performClick();
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("详细信息查询", title(account, 3));
		for (int i = 0; i < 5; i++) {
			account.findViewById(R.id.hideContentBt).performClick();
		}
		assertEquals(4, list.getAdapter().getCount());
		HideContentActivity hidden = row(account, 3, HideContentActivity.class);
		assertNotNull(hidden.getIntent().getSerializableExtra("memberAbout"));
		account.findViewById(R.id.backIv).performClick();
		assertTrue(account.isFinishing());
	}

	@Test
	public void memberMenuHasPointsAndJiaBiOnly() {
		AccountQueryActivity account = openAccount("10000003", "333333");
		assertEquals(2, ((ListView) account.findViewById(R.id.xListView)).getAdapter().getCount());
		assertEquals("会员积分查询", title(account, 0));
		for (int i = 0; i < 5; i++) {
			account.findViewById(R.id.hideContentBt).performClick();
		}
		assertEquals(2, ((ListView) account.findViewById(R.id.xListView)).getAdapter().getCount());
		MbIntegralQueryActivity points = row(account, 0, MbIntegralQueryActivity.class);
		assertEquals("当前个人消费积分：0.00", text(points, R.id.av_m));
		assertEquals("优惠比率：0.00", text(points, R.id.rate));
		assertEquals("公告年月：2024-05", text(points, R.id.pym));
		assertEquals("可用嘉币：80", text(points, R.id.point));
	}

	@Test
	public void dealerPointsComeFromTheMembersAccount() {
		ShopData.find("accounts", "number", "10000001").put("integralov", "860.00积分");
		AccountQueryActivity account = openAccount("10000001", "111111");
		DealerIntegralQueryActivity points = row(account, 0, DealerIntegralQueryActivity.class);
		assertEquals("个人销售积分PPV：520.00", text(points, R.id.ppv));
		assertEquals("管理销售积分OV：860.00", text(points, R.id.ov));
		assertEquals("合作销售积分PGV：1800.00", text(points, R.id.gv));
		assertEquals("公告年月：2024-05", text(points, R.id.pym));
		assertEquals("本月订单数：6", text(points, R.id.order_num));
		assertEquals("更新时间：2024-05-31", text(points, R.id.update_time));
		assertEquals("可用嘉币：120", text(points, R.id.point));
	}

	@Test
	public void myJiaBiShowsTotalsAndMonths() {
		AccountQueryActivity account = openAccount("10000001", "111111");
		MyJiaBiActivity jiabi = row(account, 1, MyJiaBiActivity.class);
		assertEquals("已生成嘉币总数：500", text(jiabi, R.id.all_add_point));
		assertEquals("已兑换嘉币总数：330", text(jiabi, R.id.all_chg_point));
		assertEquals("一个月内即将过期嘉币：20", text(jiabi, R.id.will_exp_point));
		assertEquals("已过期嘉币：50", text(jiabi, R.id.exp_point));
		TableLayout table = (TableLayout) jiabi.findViewById(R.id.tableContainer1);
		assertEquals(4, table.getChildCount());
		assertEquals("-150", ((TextView) table.getChildAt(2).findViewById(R.id.sub_point)).getText().toString());
	}

	@Test
	public void dataQueryGivesTheSubtotalOfTheChosenMonth() {
		AccountQueryActivity account = openAccount("10000001", "111111");
		DataQueryActivity data = row(account, 2, DataQueryActivity.class);
		assertEquals(3, data.months.length);
		assertEquals("2024-05", data.months[0]);
		data.findViewById(R.id.searchBtn).performClick();
		assertEquals("请选择月份！", latestToast());
		settle();
		assertEquals("", text(data, R.id.resultTv));
		CustomSpinner month = (CustomSpinner) data.findViewById(R.id.monthSpinner);
		OrderTest.choose(month, 0);
		assertEquals("2024-05", month.getText().toString());
		data.findViewById(R.id.searchBtn).performClick();
		settle();
		assertEquals("2024-05  金额：￥1258.00  PV：831.00", text(data, R.id.resultTv));
		OrderTest.choose(month, 2);
		data.findViewById(R.id.searchBtn).performClick();
		settle();
		assertEquals("2024-03  金额：￥788.00  PV：530.00", text(data, R.id.resultTv));
	}

	@Test
	public void orderPlanAndMyPointOpenByIntent() {
		OrderPlanActivity plan = Robolectric.buildActivity(OrderPlanActivity.class).setup().get();
		assertEquals("file:///android_asset/seriesBuyWebview.html",
				shadowOf((android.webkit.WebView) plan.findViewById(R.id.webView)).getLastLoadedUrl());

		MyPointActivity point = Robolectric.buildActivity(MyPointActivity.class).setup().get();
		assertEquals(1, ((TableLayout) point.findViewById(R.id.tableContainer1)).getChildCount());
	}
}
