// The stand-in of the shop's server: the goods calls (see StubServer for the API): the home
// page, categories, goods lists, search, goods detail, collecting goods and adding to a cart.
package stub;

import java.util.List;
import java.util.Map;

/**
 * Tables: goods (extension_code "integral" goods are priced in 嘉币, the others in ￥; is_push and
 * is_best/is_promote/is_hot/is_new mark the home lists), categories (prod_type "0" order goods,
 * "1" exchange goods), banners (kind "index" or "exchange"). It adds rows to collections (read by
 * PersonalCentreRoutes) and cart_goods (read by CartOrderRoutes). Browsing needs no login; collecting and adding to a cart
 * do.
 */
final class GoodsRoutes {

	static void register() {
		// model/PushGoodsResponse: resultList[] (the page 0 grid) and index_img[] (its banner).
		StubServer.route("IndexTop", req -> {
			Json list = Json.arr();
			for (Map<String, String> g : ShopData.where("goods", "is_push", "1")) {
				list.add(Json.of(g, "goods_id", "goods_name", "shop_price", "buy_limit").put("thumb", g.get("goods_thumb")));
			}
			return Json.ok("").put("resultList", list).put("index_img", banners("index")).toString();
		});
		// model/ImageListResponse: index_img[] (the page 1 banner).
		StubServer.route("ExchangeGoods/IndexImg", req -> Json.ok("").put("index_img", banners("exchange")).toString());
		// model/HomeGoodsResponse: the four lists of page 1.
		StubServer.route("ExchangeGoods/GetGoods", req -> Json.ok("").put("best_goods", homeGoods("is_best"))
				.put("hot_goods", homeGoods("is_hot")).put("promotion_goods", homeGoods("is_promote"))
				.put("new_goods", homeGoods("is_new")).toString());
		// model/GoodsDetailResponse: goods_list, one object; isCollection "1" when the logged-in
		// member collected it.
		StubServer.route("ProductDetails", req -> {
			Map<String, String> g = goods(req.param("goods_id"));
			if (g == null) {
				return Json.fail("该商品已下架！").toString();
			}
			String number = StubServer.tokens.get(req.param("token"));
			boolean collected = number != null && collection(number, g.get("goods_id")) != null;
			return Json.ok("").put("goods_list", Json.of(g, "yt_goods_sn", "goods_id", "goods_name", "shop_price",
					"buy_limit", "extension_code", "integral", "goods_brief", "goods_desc", "goods_thumb", "pv")
					.put("isCollection", collected ? "1" : "0")).toString();
		});
		// model/GoodsCategoryListResponse: prodCategreList[] of the prodType's categories.
		StubServer.route("CategreList/ProdCategreList", req -> {
			Json list = Json.arr();
			for (Map<String, String> c : ShopData.where("categories", "prod_type", req.param("prodType"))) {
				list.add(Json.of(c, "cat_id", "bg_img", "cat_name"));
			}
			return Json.ok("").put("prodCategreList", list).toString();
		});
		// model/OrderGoodsResponse (and MemberServiceRoutes' OrderGoodsDetailResponse): one page of a category's
		// goods; type "-1" is every order goods, "-2" every exchange goods. shop_price is the price
		// in the goods' own money.
		StubServer.route("GetProductslist", req -> {
			String type = req.param("type");
			List<Map<String, String>> found = ShopData.filter("goods", g -> "-1".equals(type) ? prodType(g).equals("0")
					: "-2".equals(type) ? prodType(g).equals("1") : g.get("cat_id").equals(type));
			Json list = Json.arr();
			for (Map<String, String> g : ShopData.page(found, req.param("pageNo"), req.param("pageSize"))) {
				list.add(Json.of(g, "goods_id", "goods_name", "goods_thumb", "goods_brief", "buy_limit")
						.put("goods_no", g.get("yt_goods_sn")).put("goods_sn", g.get("yt_goods_sn"))
						.put("shop_price", CartOrderRoutes.text(CartOrderRoutes.price(g))));
			}
			return Json.ok("").put("resultList", list).toString();
		});
		// model/GoodsListResponse: one page of the goods of goods_type ("1" order goods, "2"
		// exchange goods) whose name holds wd (every one for an empty wd).
		StubServer.route("SearchProducts", req -> {
			String wd = req.param("wd") == null ? "" : req.param("wd").trim();
			String prodType = "2".equals(req.param("goods_type")) ? "1" : "0";
			List<Map<String, String>> found = ShopData.filter("goods",
					g -> prodType(g).equals(prodType) && g.get("goods_name").contains(wd));
			Json list = Json.arr();
			for (Map<String, String> g : ShopData.page(found, req.param("pageNo"), req.param("pageSize"))) {
				list.add(Json.of(g, "goods_id", "yt_goods_sn", "goods_name", "goods_thumb", "goods_brief",
						"extension_code", "shop_price", "integral", "buy_limit"));
			}
			return Json.ok("").put("resultList", list).toString();
		});
		// model/SimpleResponse: the goods join the member's collections.
		StubServer.route("Collection/addCollection", req -> {
			Map<String, String> m = req.member();
			Map<String, String> g = goods(req.param("goods_id"));
			if (g == null) {
				return Json.fail("该商品已下架！").toString();
			}
			if (collection(m.get("number"), g.get("goods_id")) != null) {
				return Json.fail("该商品已收藏！").toString();
			}
			ShopData.insert("collections", ShopData.row("number", m.get("number"), "goods_id", g.get("goods_id")));
			return Json.ok("收藏成功！").toString();
		});
		// model/GoodsNumResponse: one more of the goods in the cart the member keeps for puMbNo;
		// goodsNum counts the goods of every cart the member keeps (as findShopCarts does).
		StubServer.route("addGoods", req -> {
			Map<String, String> m = req.member();
			String mbNo = m.get("number");
			String pu = req.param("puMbNo");
			Map<String, String> g = goods(req.param("goodsId"));
			if (g == null) {
				return Json.fail("该商品已下架！").toString();
			}
			if (pu == null || pu.isEmpty()) {
				return Json.fail("请选择购物车！").toString();
			}
			Map<String, String> row = ShopData.find("cart_goods", r -> mbNo.equals(r.get("mb_no"))
					&& pu.equals(r.get("pu_mb_no")) && g.get("goods_id").equals(r.get("goods_id")));
			if (row == null) {
				ShopData.insert("cart_goods", ShopData.row("mb_no", mbNo, "pu_mb_no", pu, "goods_id", g.get("goods_id"), "qty", "1"));
			} else {
				row.put("qty", String.valueOf(Integer.parseInt(row.get("qty")) + 1));
			}
			int count = 0;
			for (Map<String, String> r : ShopData.where("cart_goods", "mb_no", mbNo)) {
				count += Integer.parseInt(r.get("qty"));
			}
			return Json.ok("加入购物车成功！").put("goodsNum", String.valueOf(count)).toString();
		});
	}

	static Map<String, String> goods(String id) {
		return ShopData.find("goods", "goods_id", id);
	}

	/** "0" order goods, "1" exchange goods: the prod_type of the goods' category. */
	private static String prodType(Map<String, String> g) {
		Map<String, String> c = ShopData.find("categories", "cat_id", g.get("cat_id"));
		return c == null ? "" : c.get("prod_type");
	}

	private static Map<String, String> collection(String number, String goodsId) {
		return ShopData.find("collections", c -> number.equals(c.get("number")) && goodsId.equals(c.get("goods_id")));
	}

	private static Json banners(String kind) {
		Json list = Json.arr();
		for (Map<String, String> b : ShopData.where("banners", "kind", kind)) {
			list.add(b.get("img"));
		}
		return list;
	}

	/** The goods of one home page 1 tab, in the keys of model/HomeGoodsResponse. */
	private static Json homeGoods(String flag) {
		Json list = Json.arr();
		for (Map<String, String> g : ShopData.where("goods", flag, "1")) {
			list.add(Json.of(g, "extension_code", "shop_price", "integral", "goods_img").put("id", g.get("goods_id"))
					.put("name", g.get("goods_name")).put("thumb", g.get("goods_thumb")));
		}
		return list;
	}
}
