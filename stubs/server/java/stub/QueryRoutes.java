// The stand-in of the shop's server: the order and account queries (see StubServer for the API): the member's
// orders (search, pages, detail), 嘉币 and the monthly data query.
package stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Tables: orders and order_goods (shared with CartOrderRoutes, whose submitOrder adds rows: the columns are
 * described in the data file), order_logistics (ord_no, jit_name, tel), pv_info and pv_months (嘉币).
 * A member's orders are those it placed (agent_no) or that were placed for it (mb_no), newest first.
 */
final class QueryRoutes {

	static void register() {
		// model/OrderListResponse: resultList[] of one page. Filters: ord_no (part of the number),
		// ord_date_begin..ord_date_end (yyyy-MM-dd, both days included), ord_status (1 unpaid,
		// 2 waiting for shipment, 3 shipped, 5 cancelled), ord_shipment (1 placed by the member for
		// itself, 2 the others), ord_kind (1 plain, 2 merged); "-1" or empty means any.
		StubServer.route("GetOrderList", req -> {
			String mbNo = req.member().get("number");
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> o : orders(mbNo)) {
				if (matches(o, mbNo, req)) {
					found.add(o);
				}
			}
			Json list = Json.arr();
			for (Map<String, String> o : ShopData.page(found, req.param("page"), req.param("page_size"))) {
				list.add(Json.of(o, "ord_no", "mb_no", "mb_name", "ord_date2", "order_status", "total_money",
						"total_pv").put("source_kind", integral(o) ? "嘉币兑换" : "产品购买")
						.put("shipment", "2".equals(o.get("ord_kind")) ? "合并订单" : "普通订单")
						.put("confirm", "已发货".equals(o.get("order_status")) ? "1" : "0")
						.put("shipment2", value(o.get("shipment"))));
			}
			return Json.ok("").put("resultList", list).toString();
		});
		// model/OrderDetailResponse: the order's fields at the top level, detail[] (its goods) and
		// wms_msg[] (its logistics). The app offers payment when is_pay is "1", so is_pay here says
		// the order still waits for payment (the table's is_pay says it was paid).
		StubServer.route("GetOrderDetail", req -> {
			String mbNo = req.member().get("number");
			Map<String, String> o = null;
			for (Map<String, String> row : orders(mbNo)) {
				if (row.get("ord_no").equals(req.param("ord_no"))) {
					o = row;
				}
			}
			if (o == null) {
				return Json.fail("没有该订单！").toString();
			}
			boolean waiting = "0".equals(o.get("is_pay")) && !"已取消".equals(o.get("order_status"));
			Json goods = Json.arr();
			for (Map<String, String> g : ShopData.where("order_goods", "ord_no", o.get("ord_no"))) {
				goods.add(Json.of(g, "prod_no", "prod_name", "price", "qty", "sub_money"));
			}
			Json logistics = Json.arr();
			for (Map<String, String> l : ShopData.where("order_logistics", "ord_no", o.get("ord_no"))) {
				logistics.add(Json.of(l, "ord_no", "jit_name", "tel"));
			}
			return Json.ok("").put("ord_no", o.get("ord_no")).put("mb_no", o.get("mb_no"))
					.put("is_pay", waiting ? "1" : "0").put("order_status", o.get("order_status"))
					.put("ord_date", o.get("ord_date")).put("send_money", value(o.get("send_money")))
					.put("total_paid_money", value(o.get("total_paid_money")))
					.put("paytype", integral(o) ? "嘉币支付" : "在线支付")
					.put("paycodecn", integral(o) ? "嘉币" : "快钱")
					.put("total_pv", o.get("total_pv")).put("source_kind", integral(o) ? "12" : "1")
					.put("receiver", value(o.get("receiver"))).put("tel3", value(o.get("tel3")))
					.put("address", value(o.get("area1")) + value(o.get("area2")) + value(o.get("area3"))
							+ value(o.get("address")))
					.put("detail", goods).put("wms_msg", logistics).toString();
		});
		// model/MyPointResponse: the member's 嘉币 totals and resultList[] of its months.
		StubServer.route("GetPvInfo", req -> {
			String mbNo = req.member().get("number");
			Map<String, String> p = ShopData.find("pv_info", "number", mbNo);
			if (p == null) {
				return Json.ok("").put("all_add_point", "0").put("all_chg_point", "0").put("will_exp_point", "0")
						.put("exp_point", "0").put("resultList", Json.arr()).toString();
			}
			Json months = Json.arr();
			for (Map<String, String> m : ShopData.where("pv_months", "number", mbNo)) {
				months.add(Json.of(m, "yyyy", "mm", "sub_point", "rem_point"));
			}
			return Json.of(p, "all_add_point", "all_chg_point", "will_exp_point", "exp_point")
					.put("responseCode", "1").put("responseMessage", "").put("resultList", months).toString();
		});
		// Without yymm, model/AccountMonthResult: resultList[] of the months (yyyy-MM) that have
		// orders of the member. With yymm, model/SubtotalResponse: subtotal, the money and PV of that
		// month's orders (cancelled ones and 嘉币 ones left out).
		StubServer.route("MoneypvDetail", req -> {
			String mbNo = req.member().get("number");
			String yymm = req.param("yymm");
			if (yymm == null) {
				TreeSet<String> months = new TreeSet<String>();
				for (Map<String, String> o : orders(mbNo)) {
					months.add(o.get("ord_date2").substring(0, 7));
				}
				return Json.ok("").put("resultList", new ArrayList<String>(months.descendingSet())).toString();
			}
			BigDecimal money = BigDecimal.ZERO;
			BigDecimal pv = BigDecimal.ZERO;
			for (Map<String, String> o : orders(mbNo)) {
				if (o.get("ord_date2").startsWith(yymm) && !integral(o) && !"已取消".equals(o.get("order_status"))) {
					money = money.add(CartOrderRoutes.money(o.get("total_money")));
					pv = pv.add(CartOrderRoutes.money(o.get("total_pv")));
				}
			}
			return Json.ok("").put("subtotal", yymm + "  金额：￥" + CartOrderRoutes.text(money) + "  PV：" + CartOrderRoutes.text(pv))
					.toString();
		});
	}

	/** The member's orders, newest first. */
	static List<Map<String, String>> orders(String mbNo) {
		List<Map<String, String>> rows = ShopData.filter("orders",
				o -> mbNo.equals(o.get("agent_no")) || mbNo.equals(o.get("mb_no")));
		rows.sort((a, b) -> b.get("ord_date").compareTo(a.get("ord_date")));
		return rows;
	}

	private static boolean matches(Map<String, String> o, String mbNo, Req req) {
		String no = req.param("ord_no");
		String begin = req.param("ord_date_begin");
		String end = req.param("ord_date_end");
		String day = o.get("ord_date2");
		boolean own = mbNo.equals(o.get("agent_no")) && mbNo.equals(o.get("mb_no"));
		return (empty(no) || o.get("ord_no").contains(no.trim()))
				&& (empty(begin) || day.compareTo(begin) >= 0)
				&& (empty(end) || day.compareTo(end) <= 0)
				&& (any(req.param("ord_status")) || req.param("ord_status").equals(statusCode(o.get("order_status"))))
				&& (any(req.param("ord_shipment")) || req.param("ord_shipment").equals(own ? "1" : "2"))
				&& (any(req.param("ord_kind")) || req.param("ord_kind").equals("2".equals(o.get("ord_kind")) ? "2" : "1"));
	}

	/** The search's state code of an order's state text. */
	private static String statusCode(String status) {
		switch (status) {
		case "待付款":
		case "未付款":
			return "1";
		case "已付款":
		case "待出货":
			return "2";
		case "已发货":
		case "已出货":
			return "3";
		case "已取消":
			return "5";
		default:
			return "";
		}
	}

	/** Goods taken for 嘉币 (CartOrderRoutes' source_kind "2"). */
	private static boolean integral(Map<String, String> o) {
		return "2".equals(o.get("source_kind"));
	}

	private static boolean any(String filter) {
		return empty(filter) || "-1".equals(filter);
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String value(String s) {
		return s == null ? "" : s;
	}
}
