// The stand-in of the shop's server: the cart and order calls (see StubServer for the API): the carts,
// the order form (addresses, regions, freight), submitting orders.
package stub;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: cart_goods (mb_no who keeps the cart, pu_mb_no the member the cart is for, goods_id, qty;
 * addGoods of GoodsRoutes adds to it), carts (mb_no, pu_mb_no, pu_mb_name: the carts a member opened
 * for other members), addresses, regions, freight, orders and order_goods (read by QueryRoutes).
 * Goods are the rows of the goods table (GoodsRoutes); integral goods (extension_code "integral") are
 * priced in 嘉币 (integral), the others in ￥ (shop_price).
 */
final class CartOrderRoutes {

	/** Cash goods of at least this total travel free. */
	static final BigDecimal FREE_FREIGHT = new BigDecimal("300");

	static void register() {
		// model/ShopCartResponse: totals, mbNo and shopCarts[] with goods[]; the member's own
		// cart always comes first.
		StubServer.route("findShopCarts", req -> {
			Map<String, String> me = req.member();
			String mbNo = me.get("number");
			List<String> cartMembers = new ArrayList<String>();
			cartMembers.add(mbNo);
			for (Map<String, String> c : ShopData.where("carts", "mb_no", mbNo)) {
				if (!cartMembers.contains(c.get("pu_mb_no"))) {
					cartMembers.add(c.get("pu_mb_no"));
				}
			}
			for (Map<String, String> g : ShopData.where("cart_goods", "mb_no", mbNo)) {
				if (!cartMembers.contains(g.get("pu_mb_no"))) {
					cartMembers.add(g.get("pu_mb_no"));
				}
			}
			Totals all = new Totals();
			Json carts = Json.arr();
			for (String pu : cartMembers) {
				Totals t = new Totals();
				Json goods = Json.arr();
				for (Map<String, String> row : cartRows(mbNo, pu)) {
					goods.add(cartGoods(row, row.get("qty")));
					t.add(row, row.get("qty"));
					all.add(row, row.get("qty"));
				}
				carts.add(t.put(Json.obj().put("cartMbNo", pu).put("cartMbName", memberName(mbNo, pu)))
						.put("goods", goods));
			}
			return all.put(Json.ok("")).put("mbNo", mbNo).put("shopCarts", carts).toString();
		});
		// One less of the goods in the cart of puMbNo (never below 1).
		StubServer.route("updateQty", req -> {
			String mbNo = req.member().get("number");
			Map<String, String> row = ShopData.find("cart_goods", r -> mbNo.equals(r.get("mb_no"))
					&& same(r.get("pu_mb_no"), req.param("puMbNo")) && same(r.get("goods_id"), req.param("goodsId")));
			if (row == null) {
				return Json.fail("购物车中没有该商品！").toString();
			}
			int qty = Integer.parseInt(row.get("qty"));
			if (qty > 1) {
				row.put("qty", String.valueOf(qty - 1));
			}
			return Json.ok("修改成功！").toString();
		});
		StubServer.route("deleteGoods", req -> {
			String mbNo = req.member().get("number");
			List<String> ids = List.of(String.valueOf(req.param("goodsIds")).split(","));
			int n = ShopData.delete("cart_goods", r -> mbNo.equals(r.get("mb_no"))
					&& same(r.get("pu_mb_no"), req.param("puMbNo")) && ids.contains(r.get("goods_id")));
			return n == 0 ? Json.fail("购物车中没有该商品！").toString() : Json.ok("删除成功！").toString();
		});
		// Opens a cart for another member (checked by checkOther before).
		StubServer.route("addCart", req -> {
			String mbNo = req.member().get("number");
			String pu = req.param("puMbNo");
			if (ShopData.find("members", "number", pu) == null) {
				return Json.fail("会员编号不存在！").toString();
			}
			if (ShopData.find("carts", r -> mbNo.equals(r.get("mb_no")) && pu.equals(r.get("pu_mb_no"))) == null) {
				ShopData.insert("carts", ShopData.row("mb_no", mbNo, "pu_mb_no", pu, "pu_mb_name",
						String.valueOf(req.param("puMbName"))));
			}
			return Json.ok("添加购物车成功！").toString();
		});
		// model/CartListResponse: every goods of every cart the member keeps.
		StubServer.route("findCartAllGoods", req -> {
			String mbNo = req.member().get("number");
			Totals t = new Totals();
			Json goods = Json.arr();
			for (Map<String, String> row : ShopData.where("cart_goods", "mb_no", mbNo)) {
				goods.add(cartGoods(row, row.get("qty")));
				t.add(row, row.get("qty"));
			}
			return t.put(Json.ok("")).put("goodsList", goods).toString();
		});
		// model/CartGoodsResponse: one of the goods, bought at once.
		StubServer.route("verifyGoods", req -> {
			req.member();
			Map<String, String> g = goods(req.param("goodsId"));
			if (g == null) {
				return Json.fail("该商品已下架！").toString();
			}
			Map<String, String> row = ShopData.row("goods_id", req.param("goodsId"), "qty", "1");
			Totals t = new Totals();
			t.add(row, "1");
			return t.put(Json.ok("")).put("goodsVO", cartGoods(row, "1")).toString();
		});
		// model/SendMoneyResponse: the freight of the province (area1), free from FREE_FREIGHT of
		// cash goods on.
		StubServer.route("getSendMoney", req -> {
			String mbNo = req.member().get("number");
			if (empty(req.param("area1")) || empty(req.param("area2")) || empty(req.param("area3"))) {
				return Json.fail("请选择收货地区！").toString();
			}
			List<Map<String, String>> rows = orderRows(mbNo, req.param("isPlank"), req.param("goodsId"));
			if (rows.isEmpty()) {
				return Json.fail("购物车中没有商品！").toString();
			}
			return Json.ok("").put("send_money", freight(rows, req.param("area1"))).toString();
		});
		// model/PayOrderListResponse: one order for each cart member and kind (cash, integral);
		// the ordered goods leave the cart. Cash orders wait for payment; integral orders are paid
		// at once from the member's points.
		StubServer.route("submitOrder", req -> {
			Map<String, String> me = req.member();
			String mbNo = me.get("number");
			for (String field : new String[] { "receiver", "tel3", "area1", "area2", "area3", "address" }) {
				if (empty(req.param(field))) {
					return Json.fail("请填写完整的收货人信息！").toString();
				}
			}
			List<Map<String, String>> rows = orderRows(mbNo, req.param("isPlank"), req.param("goodsId"));
			if (rows.isEmpty()) {
				return Json.fail("购物车中没有商品！").toString();
			}
			String sendMoney = freight(rows, req.param("area1"));
			Map<String, List<Map<String, String>>> groups = new LinkedHashMap<String, List<Map<String, String>>>();
			for (Map<String, String> row : rows) {
				String key = row.get("pu_mb_no") + "\t" + (integral(goods(row.get("goods_id"))) ? "2" : "1");
				groups.computeIfAbsent(key, k -> new ArrayList<Map<String, String>>()).add(row);
			}
			BigDecimal points = money(me.get("point"));
			for (Map.Entry<String, List<Map<String, String>>> e : groups.entrySet()) {
				if (e.getKey().endsWith("\t2")) {
					Totals t = new Totals();
					for (Map<String, String> row : e.getValue()) {
						t.add(row, row.get("qty"));
					}
					points = points.subtract(t.integral);
				}
			}
			if (points.signum() < 0) {
				return Json.fail("您的嘉币不足！").toString();
			}
			me.put("point", points.stripTrailingZeros().toPlainString());
			String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			BigDecimal realPay = BigDecimal.ZERO;
			boolean freightTaken = false;
			Json list = Json.arr();
			for (Map.Entry<String, List<Map<String, String>>> e : groups.entrySet()) {
				String pu = e.getKey().substring(0, e.getKey().indexOf('\t'));
				boolean cash = e.getKey().endsWith("\t1");
				Totals t = new Totals();
				String ordNo = newOrderNo();
				for (Map<String, String> row : e.getValue()) {
					t.add(row, row.get("qty"));
					Map<String, String> g = goods(row.get("goods_id"));
					BigDecimal price = price(g);
					ShopData.insert("order_goods", ShopData.row("ord_no", ordNo, "prod_no", goodsNo(g), "prod_name",
							g.get("goods_name"), "price", text(price), "qty", row.get("qty"), "sub_money",
							text(price.multiply(new BigDecimal(row.get("qty"))))));
				}
				String send = "0.00";
				if (cash && !freightTaken) {
					send = sendMoney;
					freightTaken = true;
				}
				BigDecimal total = cash ? t.cash.add(money(send)) : t.integral;
				if (cash) {
					realPay = realPay.add(total);
				}
				Map<String, String> order = ShopData.insert("orders", ShopData.row("ord_no", ordNo, "mb_no", pu,
						"mb_name", memberName(mbNo, pu), "agent_no", mbNo, "ord_date", date, "ord_date2",
						date.substring(0, 10), "order_status", cash ? "待付款" : "已付款", "is_pay", cash ? "0" : "1",
						"source_kind", cash ? "1" : "2", "total_money", text(total), "total_pv", text(t.pv),
						"send_money", send, "total_paid_money", cash ? "0.00" : text(total), "shipment",
						String.valueOf(req.param("sendMethod")), "paid_way", cash ? "1" : "2", "receiver",
						req.param("receiver"), "tel3", req.param("tel3"), "area1", req.param("area1"), "area2",
						req.param("area2"), "area3", req.param("area3"), "address", req.param("address")));
				list.add(Json.of(order, "agent_no", "mb_name", "mb_no", "ord_no", "send_money", "shipment",
						"source_kind", "total_money", "total_paid_money", "paid_way").put("order_pv", text(t.pv)));
			}
			if ("1".equals(req.param("isPlank"))) {
				for (Map<String, String> row : rows) {
					ShopData.table("cart_goods").remove(row);
				}
			}
			return Json.ok("提交订单成功！").put("real_pay_money", realPay.signum() == 0 ? "0" : text(realPay)).put("order_list", list).toString();
		});
		// model/AddressListResponse: the member's addresses, the newest first.
		StubServer.route("Address/getRecentAddress", req -> {
			String mbNo = req.member().get("number");
			Json list = Json.arr();
			List<Map<String, String>> rows = ShopData.where("addresses", "mb_no", mbNo);
			for (int i = rows.size() - 1; i >= 0; i--) {
				list.add(Json.of(rows.get(i), "sn", "area1", "area1_1", "area1_1_1", "address", "tel", "receiver"));
			}
			return Json.ok("").put("resultList", list).toString();
		});
		// model/AreaListResponse: the regions of one level (1 province, 2 city, 3 district) under
		// region_parent.
		StubServer.route("Address/getYTAddress", req -> {
			req.member();
			String type = req.param("region_type");
			String parent = "1".equals(type) ? "0" : req.param("region_parent");
			Json list = Json.arr();
			for (Map<String, String> r : ShopData.filter("regions",
					r -> r.get("type").equals(type) && r.get("parent").equals(parent))) {
				list.add(Json.obj().put("sn", r.get("sn")).put("area_name", r.get("name")));
			}
			return Json.ok("").put("resultList", list).toString();
		});
	}

	/** The goods counted on an order: the member's cart (isPlank "1") or one goods bought at once. */
	private static List<Map<String, String>> orderRows(String mbNo, String isPlank, String goodsId) {
		if ("1".equals(isPlank)) {
			return ShopData.where("cart_goods", "mb_no", mbNo);
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (goods(goodsId) != null) {
			rows.add(ShopData.row("mb_no", mbNo, "pu_mb_no", mbNo, "goods_id", goodsId, "qty", "1"));
		}
		return rows;
	}

	private static String freight(List<Map<String, String>> rows, String province) {
		Totals t = new Totals();
		for (Map<String, String> row : rows) {
			t.add(row, row.get("qty"));
		}
		if (t.cash.compareTo(FREE_FREIGHT) >= 0) {
			return "0.00";
		}
		Map<String, String> f = ShopData.find("freight", "province", province);
		return text(money((f != null ? f : ShopData.find("freight", "province", "*")).get("fee")));
	}

	private static List<Map<String, String>> cartRows(String mbNo, String pu) {
		return ShopData.filter("cart_goods", r -> mbNo.equals(r.get("mb_no")) && pu.equals(r.get("pu_mb_no")));
	}

	private static String memberName(String mbNo, String pu) {
		Map<String, String> m = ShopData.find("members", "number", pu);
		if (m != null) {
			return m.get("name");
		}
		Map<String, String> c = ShopData.find("carts", r -> mbNo.equals(r.get("mb_no")) && pu.equals(r.get("pu_mb_no")));
		return c == null ? "" : c.get("pu_mb_name");
	}

	/** The goods keys of the cart replies (goodsId, goodsName, goodsNo, img, price, qty, type). */
	private static Json cartGoods(Map<String, String> row, String qty) {
		Map<String, String> g = goods(row.get("goods_id"));
		return Json.obj().put("goodsId", row.get("goods_id")).put("goodsName", g.get("goods_name"))
				.put("goodsNo", goodsNo(g)).put("img", image(g)).put("price", text(price(g))).put("qty", qty)
				.put("type", integral(g) ? "嘉币" : "￥");
	}

	static Map<String, String> goods(String id) {
		return ShopData.find("goods", "goods_id", id);
	}

	static boolean integral(Map<String, String> g) {
		return "integral".equals(g.get("extension_code"));
	}

	static BigDecimal price(Map<String, String> g) {
		return money(integral(g) ? g.get("integral") : g.get("shop_price"));
	}

	private static String goodsNo(Map<String, String> g) {
		return first(g, "goods_sn", "yt_goods_sn", "goods_no");
	}

	private static String image(Map<String, String> g) {
		String name = first(g, "goods_thumb", "thumb", "goods_img");
		return name.isEmpty() || name.startsWith("http") ? name : StubServer.imageUrl(name);
	}

	private static String first(Map<String, String> row, String... columns) {
		for (String c : columns) {
			if (row.get(c) != null && !row.get(c).isEmpty()) {
				return row.get(c);
			}
		}
		return "";
	}

	private static String newOrderNo() {
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		for (int n = 1;; n++) {
			String no = "C" + day + String.format("%04d", n);
			if (ShopData.find("orders", "ord_no", no) == null) {
				return no;
			}
		}
	}

	static BigDecimal money(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	static String text(BigDecimal n) {
		return n.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	private static boolean same(String a, String b) {
		return a != null && a.equals(b);
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** Sums of cart rows: goods count, ￥ total, 嘉币 total, PV. */
	private static final class Totals {
		int count;
		BigDecimal cash = BigDecimal.ZERO;
		BigDecimal integral = BigDecimal.ZERO;
		BigDecimal pv = BigDecimal.ZERO;

		void add(Map<String, String> row, String qty) {
			Map<String, String> g = goods(row.get("goods_id"));
			BigDecimal n = new BigDecimal(qty);
			count += n.intValue();
			if (integral(g)) {
				integral = integral.add(price(g).multiply(n));
			} else {
				cash = cash.add(price(g).multiply(n));
			}
			pv = pv.add(money(g.get("pv")).multiply(n));
		}

		Json put(Json o) {
			return o.put("countGoods", String.valueOf(count)).put("countShopPrice", text(cash))
					.put("countIntegral", text(integral)).put("countPV", text(pv));
		}
	}
}
