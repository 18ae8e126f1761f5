/*
 * Drives the order form and the screens after it against the stub shop server and the ShopData
 * tables. The order form is FillOrderActivity, and the screens after it are the confirm list, the
 * payment page and the two result screens. Every test logs in through openForm before the activity
 * is built, so the form's first requests already carry a session. After that the test taps views
 * and calls settle() so the pending server replies run. Each test then checks two things: what the
 * form shows, and what submitOrder wrote. The written orders are found by their "C" prefix, apart
 * from the seeded "E" ones.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import com.tallanor.jklshopping.model.CartGoods;
import com.tallanor.jklshopping.model.OrderInfo;
import com.tallanor.jklshopping.model.ShopCart;
import com.tallanor.jklshopping.util.DisplayUtil;
import com.tallanor.jklshopping.view.CustomSpinner;
import com.tallanor.jklshopping.view.LoadingDialog;

import stub.ShopData;
import stub.StubServer;

/** The order form and payment: addresses, freight, a new address, submit, confirm, pay. */
public class OrderFormTest extends ShopTestBase {

	/** The form as the cart's checkout button opens it (no extras). */
	private FillOrderActivity openForm(Intent intent) {
		// The login must come first: the form starts its requests while it is being built, and
		// they need the session that login creates.
		login("10000001", "111111");
		// setup() runs the activity through create, start and resume, so the form's first requests
		// are already queued when get() returns.
		FillOrderActivity form = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
		// Runs the queued replies: the cart goods, the addresses and the freight of the chosen
		// address. Before this the form is still empty.
		settle();
		return form;
	}

	/** The orders submitOrder made (the seeded ones are numbered E...). */
	private static List<Map<String, String>> newOrders() {
		// ShopData.filter keeps only the rows whose ord_no begins with "C". Orders seeded for
		// other tests begin with "E", so they are never counted.
		return ShopData.filter("orders", r -> r.get("ord_no").startsWith("C"));
	}

	/** Picks the row with this name in a region spinner's drop-down list. */
	private void pick(FillOrderActivity form, int spinnerId, String name) {
		// The region spinners live in the address list's header view, not in the activity's own
		// layout, so the lookup goes through headerView.
		CustomSpinner spinner = (CustomSpinner) form.headerView.findViewById(spinnerId);
		// The drop-down ListView is a field of the spinner that is read by reflection, so this
		// breaks if that field is renamed.
		ListView list = ReflectionHelpers.getField(spinner, "listView");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are compared with equals against the adapter item, so the name must match the
			// whole item, not just a part of it.
			if (name.equals(list.getAdapter().getItem(i))) {
				// A row view from getView is passed as the clicked view, so the spinner's item
				// listener sees a real row and a position.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				// Picking a province or a city can start a request for the next region list.
				// settle() lets that list arrive before the next pick.
				settle();
				return;
			}
		}
		// Fails when the name is not found, so a missing region shows up as a clear error instead
		// of a silent no-op.
		throw new AssertionError(name + " not in the list");
	}

	@Test
	public void theFormShowsCartGoodsTheNewestAddressAndItsFreight() {
		FillOrderActivity form = openForm(new Intent());
		// With no shopCart extra the form takes the cart checkout path and sets orderType to "1".
		// Compare buyNowShowsTheOneGoods, where it is "0".
		assertEquals("1", form.orderType);
		assertEquals(3, ((ListView) form.findViewById(R.id.xListView)).getAdapter().getCount());
		assertEquals("93.00", text(form, R.id.countShopPrice));
		assertEquals("60.00", text(form, R.id.countIntegral));
		// The newest address, 5002, is chosen on opening. addressMap marks it true, which is the
		// checked receiver row.
		assertEquals("5002", form.memberAddress.getSn());
		assertEquals(Boolean.TRUE, form.addressMap.get("5002"));
		// The freight shown, 10.00, belongs to 5002. It is fetched after the address is chosen,
		// which is why it needs the settle() in openForm.
		assertEquals("10.00", text(form, R.id.sendCount));
	}

	@Test
	public void anUnreadableAddressListLeavesNoLoadingDialog() {
		// The address route answers with plain text that cannot be parsed as a reply. The form
		// must still close its loading dialog.
		StubServer.route("Address/getRecentAddress", req -> "系统维护中");
		FillOrderActivity form = openForm(new Intent());
		assertEquals("对不起，暂无数据！", latestToast());
		LoadingDialog loading = ReflectionHelpers.getField(form, "loadingDialog");
		// Either outcome passes: the dialog was never created, or it was created and then
		// dismissed.
		assertTrue(loading == null || !loading.isShowing());
	}

	@Test
	public void buyNowShowsTheOneGoods() {
		CartGoods goods = new CartGoods();
		goods.setGoodsId("1");
		goods.setGoodsName("商品一");
		goods.setPrice("168.00");
		goods.setQty("1");
		goods.setType("￥");
		ShopCart cart = new ShopCart();
		// A ShopCart holding one goods, passed as the "shopCart" extra, stands for buying at once
		// from a goods page.
		cart.setCartGoods(goods);
		cart.setCountShopPrice("168.00");
		cart.setCountIntegral("0.00");
		cart.setCountPV("10.00");
		FillOrderActivity form = openForm(new Intent().putExtra("shopCart", cart));
		// Buying at once sets orderType "0" and lists only the one goods passed in, not the
		// member's cart.
		assertEquals("0", form.orderType);
		assertEquals(1, ((ListView) form.findViewById(R.id.xListView)).getAdapter().getCount());
		assertEquals("10.00", text(form, R.id.sendCount));
	}

	@Test
	public void choosingAnotherAddressFetchesItsFreight() {
		FillOrderActivity form = openForm(new Intent());
		// Expanding group 0 shows the receiver list, which is a ListView inside the footer view.
		form.addressListView.expandGroup(0);
		settle();
		ListView receivers = (ListView) form.footerView.findViewById(R.id.xListView);
		// Row 1 is address 5001. Tapping its checkbox makes it current, unchecks 5002 and requests
		// 5001's freight, which is 15.00.
		receivers.getAdapter().getView(1, null, receivers).findViewById(R.id.checkBox).performClick();
		settle();
		assertEquals("5001", form.memberAddress.getSn());
		assertEquals(Boolean.FALSE, form.addressMap.get("5002"));
		assertEquals("15.00", text(form, R.id.sendCount));
		// without a freight the order is refused
		ShopData.delete("cart_goods", r -> true);
		receivers.getAdapter().getView(0, null, receivers).findViewById(R.id.checkBox).performClick();
		settle();
		// Going back to row 0 now leaves the freight empty instead of keeping the 10.00 shown
		// before.
		assertEquals("", text(form, R.id.sendCount));
		form.findViewById(R.id.submitBtn).performClick();
		settle();
		// Submitting with no freight is refused by the form itself, so no order row is written, as
		// the count of 0 shows.
		assertEquals("未获取到当前收货人地址的运费信息，请重试！", latestToast());
		assertEquals(0, newOrders().size());
	}

	@Test
	public void aNewAddressFromTheRegionListsJoinsTheList() {
		FillOrderActivity form = openForm(new Intent());
		// Group 1 shows the new-address form in the header view.
		form.addressListView.expandGroup(1);
		settle();
		// Opening the province spinner loads the province list, which pick() then searches.
		form.headerView.findViewById(R.id.provinceSpinner).performClick();
		settle();
		pick(form, R.id.provinceSpinner, "北京市");
		// Picking a second province after 北京市 reloads the city list for the new province.
		pick(form, R.id.provinceSpinner, "广东省");
		// the city drop-down grows from 北京市's one city to 广东省's two
		PopupWindow cities = ReflectionHelpers.getField(form.headerView.findViewById(R.id.citySpinner), "popupWindow");
		// The popup grows with its rows. 广东省 has two cities, so the height is 2 × dpToPx(50). 北京市
		// has only one.
		assertEquals(2 * DisplayUtil.dpToPx(form, 50), cities.getHeight());
		pick(form, R.id.citySpinner, "深圳市");
		pick(form, R.id.areaSpinner, "南山区");
		((EditText) form.headerView.findViewById(R.id.phoneEt)).setText("13912345678");
		((EditText) form.headerView.findViewById(R.id.adressEt)).setText("科技园1号");
		form.headerView.findViewById(R.id.getBtn).performClick();
		// The name is checked before anything is sent, so no request runs and settle() is not
		// needed.
		assertEquals("姓名不能为空！", latestToast());
		((EditText) form.headerView.findViewById(R.id.nameEt)).setText("王五");
		form.headerView.findViewById(R.id.getBtn).performClick();
		settle();
		assertEquals("添加新收货人地址成功！", latestToast());
		// goodsItems holds the address rows. Index 2 is the new one, saved with the city and
		// district picked above.
		assertEquals(3, form.goodsItems.size());
		assertEquals("深圳市", ((com.tallanor.jklshopping.model.AddressInfo) form.goodsItems.get(2)).getCity());
		assertEquals("南山区", ((com.tallanor.jklshopping.model.AddressInfo) form.goodsItems.get(2)).getDistrict());
		// the form starts over: a save now needs the province again
		((EditText) form.headerView.findViewById(R.id.nameEt)).setText("王五");
		((EditText) form.headerView.findViewById(R.id.phoneEt)).setText("13912345678");
		form.headerView.findViewById(R.id.getBtn).performClick();
		// After a save the region choices are cleared. The province check runs first, so it
		// refuses before the other fields are looked at.
		assertEquals("请选择省！", latestToast());
	}

	@Test
	public void submitMakesOrdersEmptiesTheCartAndConfirmLists() {
		FillOrderActivity form = openForm(new Intent());
		form.findViewById(R.id.submitBtn).performClick();
		settle();
		// The submit starts ConfirmOrderActivity. The test reads that intent instead of waiting
		// for it to launch.
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
		// 103.00 = 93.00 cart goods + 10.00 freight for address 5002.
		assertEquals("103.00", next.getStringExtra("real_pay_money"));
		List<?> infos = (List<?>) next.getSerializableExtra("orderInfoList");
		assertEquals(3, infos.size());
		// The submit empties the member's cart rows in ShopData.
		assertEquals(0, ShopData.where("cart_goods", "mb_no", "10000001").size());
		List<Map<String, String>> orders = newOrders();
		assertEquals(3, orders.size());
		// The first new order is unpaid, with total_money 68.00, and its 10.00 freight is counted
		// in that total. The second order is already marked paid.
		assertEquals("0", orders.get(0).get("is_pay"));
		assertEquals("68.00", orders.get(0).get("total_money"));
		assertEquals("10.00", orders.get(0).get("send_money"));
		assertEquals("1", orders.get(1).get("is_pay"));
		// The member's points after the submit. The 60.00 integral is the amount checked against
		// them in integralBeyondThePointsIsRefused.
		assertEquals("60", ShopData.find("members", "number", "10000001").get("point"));
		// The confirm screen is built from the same intent, so it lists the three orders passed in
		// orderInfoList.
		ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
		ListView list = (ListView) confirm.findViewById(R.id.xListView);
		View row = list.getAdapter().getView(0, null, list);
		// The row's order number text holds the first order's number, with other text around it,
		// so only contains() is checked.
		assertTrue(((TextView) row.findViewById(R.id.ord_no)).getText().toString()
				.contains(((OrderInfo) infos.get(0)).getOrdNo()));
		assertEquals(" 订单金额：￥68.00元", text(row, R.id.total_money));
		assertEquals("(包含运费：￥10.00元)", text(row, R.id.send_money));
		// The pay button shows because there is money to pay, 103.00. Compare
		// nothingToPayHidesThePayButton.
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.goPayBtn).getVisibility());
	}

	@Test
	public void payOpensTheUnpaidPaymentPageOfTheFirstOrder() {
		FillOrderActivity form = openForm(new Intent());
		form.findViewById(R.id.submitBtn).performClick();
		settle();
		Intent next = shadowOf(form).getNextStartedActivity();
		ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
		// Paying starts with the first listed order.
		confirm.findViewById(R.id.goPayBtn).performClick();
		settle();
		Intent pay = shadowOf(confirm).getNextStartedActivity();
		assertEquals(KuaiPayActivity.class.getName(), pay.getComponent().getClassName());
		String ordNo = ((OrderInfo) ((List<?>) next.getSerializableExtra("orderInfoList")).get(0)).getOrdNo();
		// The payment page gets its content as the "html" extra. It names the first order and
		// shows it unpaid.
		assertTrue(pay.getStringExtra("html").contains("订单号：" + ordNo));
		assertTrue(pay.getStringExtra("html").contains("未支付"));
		// Opening the payment page does not change is_pay. The order stays unpaid in ShopData.
		assertEquals("0", ShopData.find("orders", "ord_no", ordNo).get("is_pay"));
		KuaiPayActivity page = Robolectric.buildActivity(KuaiPayActivity.class, pay).setup().get();
		page.findViewById(R.id.backIv).performClick();
		// The back icon finishes the payment page.
		assertTrue(page.isFinishing());
	}

	@Test
	public void nothingToPayHidesThePayButton() {
		ArrayList<OrderInfo> infos = new ArrayList<OrderInfo>();
		OrderInfo info = new OrderInfo();
		info.setOrdNo("C000");
		info.setSourceKind("2");
		info.setTotalMoney("30.00");
		infos.add(info);
		// A real_pay_money of "0" means there is nothing left to pay.
		Intent intent = new Intent().putExtra("orderInfoList", infos).putExtra("real_pay_money", "0");
		ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
		// The pay button is made INVISIBLE, not GONE, so it still keeps its space in the layout.
		assertEquals(View.INVISIBLE, confirm.findViewById(R.id.goPayBtn).getVisibility());
	}

	@Test
	public void integralBeyondThePointsIsRefused() {
		// With only 10 points, the cart's 60.00 integral is more than the member has.
		ShopData.update("members", r -> "10000001".equals(r.get("number")), "point", "10");
		FillOrderActivity form = openForm(new Intent());
		form.findViewById(R.id.submitBtn).performClick();
		settle();
		assertEquals("您的嘉币不足！", latestToast());
		// The refusal happens before submitOrder, so no next screen starts and all three cart rows
		// are kept.
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals(3, ShopData.where("cart_goods", "mb_no", "10000001").size());
	}

	@Test
	public void resultScreensGoBack() {
		SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class).setup().get();
		// Both result screens use the same back_success id, and tapping it finishes each screen.
		success.findViewById(R.id.back_success).performClick();
		assertTrue(success.isFinishing());
		FailActivity fail = Robolectric.buildActivity(FailActivity.class).setup().get();
		fail.findViewById(R.id.back_success).performClick();
		assertTrue(fail.isFinishing());
	}
}
