/*
 * Parses a two-level shopping cart reply. The top level gives overall integral, PV, goods and
 * price totals and a member number. Under it, shopCarts holds carts, and each cart holds a goods
 * array. The constructor builds a ShopCart per cart and a CartGoods per item, and the getters
 * return the results. Nothing past responseCode and responseMessage is read unless the code is
 * "1".
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartResponse {
	private String responseCode;
	private String responseMessage;
	private String countIntegral;
	private String countPV;
	private String countGoods;
	private String countShopPrice;
	private String mbNo;
	private List shopCarts;
	
	public ShopCartResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		// A missing responseMessage becomes an empty string.
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		if ("1".equals(responseCode)) {
			// These five top-level totals are required on success; a missing one makes getString
			// throw JSONException before any cart is read.
			countIntegral = jsBody.getString("countIntegral");
			countPV = jsBody.getString("countPV");
			countGoods = jsBody.getString("countGoods");
			countShopPrice = jsBody.getString("countShopPrice");
			mbNo = jsBody.getString("mbNo");
			
			// shopCarts节点
			JSONArray result = jsBody.getJSONArray("shopCarts");
			// An empty shopCarts array leaves shopCarts null, while the top-level totals above are
			// still set.
			if (result != null && result.length() != 0) {
				shopCarts = new ArrayList();
				
				ShopCart shopCart;
				JSONObject jsCart;
				for (int i = 0; i < result.length(); i++) {
					shopCart = new ShopCart();
					jsCart = result.getJSONObject(i);
					// Cart-level keys cover name, number and three totals. No count of goods is
					// read for a single cart, so ShopCart.countGoods stays null.
					shopCart.setCartMbName(jsCart.getString("cartMbName"));
					shopCart.setCartMbNo(jsCart.getString("cartMbNo"));
					shopCart.setCountIntegral(jsCart.getString("countIntegral"));
					shopCart.setCountPV(jsCart.getString("countPV"));
					shopCart.setCountShopPrice(jsCart.getString("countShopPrice"));
					
					JSONArray arrGoods = jsCart.getJSONArray("goods");
					// A cart with an empty goods array keeps a null cartGoodsList but is still
					// added below. For example, shopCarts [{..., "goods":[]}] gives one ShopCart
					// whose getCartGoodsList() is null.
					if (arrGoods != null && arrGoods.length() != 0) {
						List cartGoodsList = new ArrayList();
						
						CartGoods goods;
						JSONObject jsGoods;
						for (int j = 0; j < arrGoods.length(); j++) {
							goods = new CartGoods();
							jsGoods = arrGoods.getJSONObject(j);
							// Item keys are camelCase (goodsId, goodsName), unlike the snake_case
							// keys of other replies. All seven are required by getString.
							goods.setGoodsId(jsGoods.getString("goodsId"));
							goods.setGoodsName(jsGoods.getString("goodsName"));
							goods.setGoodsNo(jsGoods.getString("goodsNo"));
							goods.setImg(jsGoods.getString("img"));
							goods.setPrice(jsGoods.getString("price"));
							goods.setQty(jsGoods.getString("qty"));
							goods.setType(jsGoods.getString("type"));
							
							cartGoodsList.add(goods);
						}
						shopCart.setCartGoodsList(cartGoodsList);
					}
					// Runs whether or not the cart had goods, so the order of shopCarts follows
					// the order of the JSON array.
					shopCarts.add(shopCart);
				}
			}
		}
	}

	public String getResponseCode() {
		return responseCode;
	}
	public String getResponseMessage() {
		return responseMessage;
	}
	public String getCountIntegral() {
		return countIntegral;
	}
	public String getCountPV() {
		return countPV;
	}
	public String getCountGoods() {
		return countGoods;
	}
	public String getCountShopPrice() {
		return countShopPrice;
	}
	public String getMbNo() {
		return mbNo;
	}
	public List getShopCarts() {
		return shopCarts;
	}
	
}
