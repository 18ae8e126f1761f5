/*
 * Drives the member's order search and order list against the stub server. It covers the filters,
 * the date range rules, paging, the order detail and paying an unpaid order. Each test opens the
 * search screen through the "my" tab's first row, sets spinners and dates, and taps search. It
 * then follows the started MyOrderActivity with next(), and from there the detail and payment
 * screens. A spinner choice is read from the latest popup and a date from the latest dialog, so
 * each helper has to run right after the tap that opens that popup or dialog.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.CustomSpinner;

import stub.ShopData;

/** The member's orders: search, pages, the detail, paying an unpaid order. */
public class OrderTest extends ShopTestBase {

	/** Logs in, opens the "my" tab's screen and taps its first row, 我的订单 (the order search). */
	OrderSearchActivity openSearch(String number, String password) {
		// The "my" tab is built only after login, so its first row leads to the order search
		// instead of a login prompt.
		login(number, password);
		SettingActivity my = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settle();
		((ListView) my.findViewById(R.id.xListView)).performItemClick(null, 0, 0);
		return next(OrderSearchActivity.class);
	}

	/** Opens the spinner's drop-down and taps its row. */
	static void choose(CustomSpinner spinner, int row) {
		spinner.performClick();
		// The drop-down is found as the application's latest popup window, so this must run right
		// after performClick opens it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The popup's content view is the ListView of choices.
		ListView list = (ListView) popup.getContentView();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** Taps a date field, sets the picker and confirms. */
	static void pickDate(View field, int year, int month, int day) {
		field.performClick();
		// The date dialog is the latest one shown, so pickDate has to follow the tap on the field
		// at once.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
		dialog.findViewById(R.id.confirm).performClick();
	}

	MyOrderActivity search(OrderSearchActivity search) {
		// The search sends its request and, once settle() runs the reply, starts the list screen.
		search.findViewById(R.id.searchBtn).performClick();
		settle();
		return next(MyOrderActivity.class);
	}

	static String rowText(MyOrderActivity list, int row, int id) {
		// Rows are built from the activity's adapter without a parent, so this reads the row's own
		// text, not what is on screen.
		return ((TextView) list.adapter.getView(row, null, null).findViewById(id)).getText().toString();
	}

	/** The list's load-more row (its footer), as the finger taps it. */
	void loadMore(MyOrderActivity list) {
		ListView view = (ListView) list.findViewById(R.id.xListView);
		// The last adapter position is the load-more footer. Its first child holds the click
		// handler that asks for the next page.
		ViewGroup footer = (ViewGroup) view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view);
		footer.getChildAt(0).performClick();
		settle();
	}

	/** Taps the order row (rows start after the list's header). */
	OrderDetailActivity openDetail(MyOrderActivity list, int row) {
		ListView view = (ListView) list.findViewById(R.id.xListView);
		// Position 0 is the list's header, so order row n is at n + 1.
		view.performItemClick(null, row + 1, row + 1);
		settle();
		return next(OrderDetailActivity.class);
	}

	@Test
	public void searchWithStateAndDatesListsTheMatchingOrders() {
		OrderSearchActivity search = openSearch("10000001", "111111");
		CustomSpinner state = (CustomSpinner) search.findViewById(R.id.orderStateSpinner);
		// Row 1 of the state spinner is 未付款, as the next assert shows.
		choose(state, 1);
		assertEquals("未付款", state.getText().toString());
		// Both ends fall inside May 2024, within one month, so the search is sent.
		pickDate(search.findViewById(R.id.startTimeEt), 2024, 5, 1);
		pickDate(search.findViewById(R.id.endTimeEt), 2024, 5, 31);
		assertEquals("2024-05-01", text(search, R.id.startTimeEt));
		assertEquals("2024-05-31", text(search, R.id.endTimeEt));
		MyOrderActivity list = search(search);
		assertEquals(3, list.orderList.size());
		// Row text is a label plus the value, so the row shows the order number with its label
		// before it.
		assertEquals("订单编号 ：E202405280012", rowText(list, 0, R.id.orderSnTv));
		assertEquals("订购日期 ：2024-05-28", rowText(list, 0, R.id.orderDatetimeTv));
		assertEquals("待付款", rowText(list, 0, R.id.orderStateTv));
		assertEquals("￥245.00", rowText(list, 0, R.id.goodsPriceTv));
	}

	@Test
	public void loadMoreFetchesTheNextPageWithTheSameFilters() {
		OrderSearchActivity search = openSearch("10000001", "111111");
		// Choice 0 of the person filter widens the search, which here yields 12 orders, more than
		// one page.
		choose((CustomSpinner) search.findViewById(R.id.personSpinner), 0);
		MyOrderActivity all = search(search);
		// A page holds 10 rows.
		assertEquals(10, all.orderList.size());
		loadMore(all);
		// The second page adds the remaining 2: 10 + 2 = 12. The last row, index 11, is the oldest
		// order.
		assertEquals(12, all.orderList.size());
		assertEquals("订单编号 ：E202403050001", rowText(all, 11, R.id.orderSnTv));
		loadMore(all);
		// A third page brings nothing. The list stays at 12, noMoreData is set and the no-data
		// toast shows.
		assertEquals(12, all.orderList.size());
		assertTrue(all.noMoreData);
		assertEquals("对不起，暂无数据！", latestToast());

		// the person filter's first choice (本人订购) goes on to page 2: no more orders there
		choose((CustomSpinner) search.findViewById(R.id.personSpinner), 1);
		MyOrderActivity own = search(search);
		assertEquals(10, own.orderList.size());
		loadMore(own);
		assertEquals(10, own.orderList.size());
		assertTrue(latestToast(), own.noMoreData);

		// The list's search button goes back to a new search screen.
		own.findViewById(R.id.search_btn).performClick();
		assertEquals(OrderSearchActivity.class.getName(),
				shadowOf(own).getNextStartedActivity().getComponent().getClassName());
		own.findViewById(R.id.backIv).performClick();
		assertTrue(own.isFinishing());
	}

	@Test
	public void aRowOpensTheOrderDetailWithGoodsAndLogistics() {
		OrderSearchActivity search = openSearch("10000001", "111111");
		((EditText) search.findViewById(R.id.orderSnEt)).setText("E202404150005");
		OrderDetailActivity detail = openDetail(search(search), 0);
		assertEquals("订单号：E202404150005", text(detail, R.id.orderSnTv));
		// The detail shows the order's state, date, source and address from the order row.
		assertEquals("已发货", text(detail, R.id.orderStateTv));
		assertEquals("下订单时间：2024-04-15 11:20:00", text(detail, R.id.ord_dateTv));
		assertEquals("订单来源：嘉币兑换", text(detail, R.id.source_kindTv));
		assertEquals("购买方式：嘉币兑换", text(detail, R.id.source_kindTv1));
		assertEquals("嘉币150.00", text(detail, R.id.total_paid_moneyTv));
		assertEquals("详细地址：北京市北京市海淀区中关村大街1号", text(detail, R.id.addressTv));
		ListView goods = (ListView) detail.findViewById(R.id.xListView);
		// The goods ListView has 2 positions. Position 1 is the goods row checked below, so
		// position 0 is taken by something other than that goods row.
		assertEquals(2, goods.getAdapter().getCount());
		View row = goods.getAdapter().getView(1, null, goods);
		assertEquals("嘉币兑换 雨伞", ((TextView) row.findViewById(R.id.proNameTv)).getText().toString());
		// For an integral order the price is shown with the integral label instead of the ￥ sign.
		assertEquals("嘉币45.00", ((TextView) row.findViewById(R.id.priceTv)).getText().toString());
		assertEquals("数量：2", ((TextView) row.findViewById(R.id.proCountTv)).getText().toString());
		ListView logistics = (ListView) detail.findViewById(R.id.xListView1);
		View carrier = logistics.getAdapter().getView(0, null, logistics);
		assertEquals("顺丰速运", ((TextView) carrier.findViewById(R.id.nameTv)).getText().toString());
		// A shipped order has no pay button: it is GONE.
		assertEquals(View.GONE, detail.findViewById(R.id.goPayBtn).getVisibility());
		detail.findViewById(R.id.backIv).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void anUnpaidOrderOfLevel399StaysUnpaidOnTheBillingPage() {
		// Member 10000004 has 3 orders, the newest one unpaid.
		MyOrderActivity list = search(openSearch("10000004", "444444"));
		assertEquals(3, list.orderList.size());
		OrderDetailActivity unpaid = openDetail(list, 0);
		assertEquals("订单号：E202405270018", text(unpaid, R.id.orderSnTv));
		assertEquals(View.VISIBLE, unpaid.findViewById(R.id.goPayBtn).getVisibility());
		unpaid.findViewById(R.id.goPayBtn).performClick();
		// The pay button is disabled as soon as it is tapped, before the reply runs, so a second
		// tap cannot send again.
		assertFalse(unpaid.payButton.isEnabled());
		settle();
		// Once the reply arrives the detail screen finishes and the payment page opens.
		assertTrue(unpaid.isFinishing());
		KuaiPayActivity pay = next(KuaiPayActivity.class);
		String html = pay.getIntent().getStringExtra("html");
		assertTrue(html, html.contains("E202405270018") && html.contains("388.00") && html.contains("未支付"));
		// Showing the payment page leaves the order unpaid in ShopData.
		assertEquals("0", ShopData.find("orders", "ord_no", "E202405270018").get("is_pay"));

		OrderDetailActivity paid = openDetail(list, 1);
		assertEquals("订单号：E202405150017", text(paid, R.id.orderSnTv));
		// An order that is already paid shows no pay button.
		assertEquals(View.GONE, paid.findViewById(R.id.goPayBtn).getVisibility());
	}

	@Test
	public void theDateRangeNeedsBothEndsInOrderWithinAMonth() {
		OrderSearchActivity search = openSearch("10000001", "111111");
		View start = search.findViewById(R.id.startTimeEt);
		View end = search.findViewById(R.id.endTimeEt);
		pickDate(start, 2024, 5, 1);
		// With only a start date the search is refused with the one-month message, not sent.
		search.findViewById(R.id.searchBtn).performClick();
		assertEquals("只能查询一月内的时间！", latestToast());
		pickDate(end, 2024, 4, 30);
		search.findViewById(R.id.searchBtn).performClick();
		// The end date is now before the start date, so the order check refuses the search.
		assertEquals("开始时间不能大于结束时间！", latestToast());
		pickDate(start, 2024, 3, 29);
		search.findViewById(R.id.searchBtn).performClick();
		// From 29 March to 30 April is more than a month, so it is refused again.
		assertEquals("只能查询一月内的时间！", latestToast());
		settle();
		// None of the three refusals started the list screen.
		assertNull(shadowOf(search).getNextStartedActivity());

		// 31 days apart and the same day on both ends are searched
		pickDate(start, 2024, 3, 30);
		assertEquals(3, search(search).orderList.size());
		pickDate(start, 2024, 4, 30);
		search.findViewById(R.id.searchBtn).performClick();
		settle();
		// The same day at both ends is searched too. No order falls on it, so the no-data toast
		// shows instead of a list.
		assertEquals("对不起，暂无数据！", latestToast());
	}

	@Test
	public void kindAndPersonFiltersSendTheirCodes() {
		OrderSearchActivity search = openSearch("10000001", "111111");
		choose((CustomSpinner) search.findViewById(R.id.orderTypeSpinner), 2);
		// typeIndex follows the order-type spinner row.
		assertEquals(2, search.typeIndex);
		MyOrderActivity merged = search(search);
		assertEquals(2, merged.orderList.size());
		// Type row 2 is sent as ord_kind "2", and the list keeps the parameters it was opened with
		// in paramsMap.
		assertEquals("2", merged.paramsMap.get("ord_kind"));

		choose((CustomSpinner) search.findViewById(R.id.orderTypeSpinner), 0);
		choose((CustomSpinner) search.findViewById(R.id.personSpinner), 2);
		choose((CustomSpinner) search.findViewById(R.id.orderStateSpinner), 4);
		// stateValues maps spinner rows to the codes sent: row 4 sends "5".
		assertEquals("5", search.stateValues[search.stateIndex]);
		search.findViewById(R.id.searchBtn).performClick();
		settle();
		// No order matches this state, so the no-data toast shows and no list opens.
		assertEquals("对不起，暂无数据！", latestToast());
		choose((CustomSpinner) search.findViewById(R.id.orderStateSpinner), 2);
		MyOrderActivity others = search(search);
		assertEquals(1, others.orderList.size());
		assertEquals("订单编号 ：E202405080008", rowText(others, 0, R.id.orderSnTv));
	}

	@Test
	public void anOrderSubmittedAtCheckoutIsListedWithItsGoods() {
		// the columns CartOrderRoutes' submitOrder writes
		ShopData.insert("orders", ShopData.row("ord_no", "C202406010001", "mb_no", "10000001", "mb_name", "张一",
				"agent_no", "10000001", "ord_date", "2024-06-01 09:00:00", "ord_date2", "2024-06-01",
				"order_status", "待付款", "is_pay", "0", "source_kind", "1", "total_money", "336.00", "total_pv",
				"220.00", "send_money", "0.00", "total_paid_money", "0.00", "shipment", "2", "paid_way", "1",
				"receiver", "张一", "tel3", "13800000001", "area1", "北京市", "area2", "北京市", "area3", "朝阳区",
				"address", "建国路1号"));
		// One goods row for the inserted order, 2 × 168.00 = 336.00.
		ShopData.insert("order_goods", ShopData.row("ord_no", "C202406010001", "prod_no", "G1", "prod_name", "营养蛋白粉",
				"price", "168.00", "qty", "2", "sub_money", "336.00"));
		OrderSearchActivity search = openSearch("10000001", "111111");
		choose((CustomSpinner) search.findViewById(R.id.orderStateSpinner), 1);
		MyOrderActivity list = search(search);
		// The newest unpaid order comes first, so the inserted row is at the top.
		assertEquals("订单编号 ：C202406010001", rowText(list, 0, R.id.orderSnTv));
		OrderDetailActivity detail = openDetail(list, 0);
		// Shipment "2" is shown as 普通订单 in the detail.
		assertEquals("订单类型：普通订单", text(detail, R.id.shipmentTv));
		assertEquals("￥336.00", text(detail, R.id.total_paid_moneyTv));
		assertEquals(1, ((ListView) detail.findViewById(R.id.xListView)).getAdapter().getCount());
		// An order with no logistics rows leaves the logistics list empty.
		assertEquals(0, ((ListView) detail.findViewById(R.id.xListView1)).getChildCount());
	}

	@Test
	public void anEndedSessionAsksToLogInAgain() {
		OrderSearchActivity search = openSearch("10000001", "111111");
		// Replacing the token makes the stub server refuse the search as an ended session.
		MyApplication.getInstance().token = "ended";
		search.findViewById(R.id.searchBtn).performClick();
		settle();
		assertEquals(search.getString(R.string.session_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No list screen starts after the refusal.
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
