/*
 * Parses the home-page reply into four lists of ExchangeGoods for best, hot, promotion and new
 * goods. The constructor reads the response code and the optional message, then, only for code
 * "1", converts each of the four arrays in turn with the same seven-key mapping per item. A list
 * stays null when its array is empty, and all four stay null for any other code. Callers must
 * therefore null-check each getter's result before iterating.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeGoodsResponse {

	private String responseCode;
	private String responseMessage;
	/**
	 * Each of these raw lists holds ExchangeGoods in the reply's order, or is null.
	 */
	private List bestGoods;
	private List newGoods;
	private List hotGoods;
	private List promotionGoods;

	/**
	 * Throws JSONException for malformed text, a missing array or a missing item key. The caller
	 * then gets no object at all, even if some lists were already built.
	 */
	public HomeGoodsResponse(String json) throws JSONException{
		JSONObject jsonObj = new JSONObject(json);
		responseCode = jsonObj.getString("responseCode");

		if (jsonObj.has("responseMessage")) {
			responseMessage =  jsonObj.getString("responseMessage");
		} else {
			// Defaults to "" when the reply has no responseMessage.
			responseMessage = "";
		}

		// The arrays are read in the order best, hot, promotion, new. A reply missing
		// promotion_goods, for example, fails only after best and hot have been built, and those
		// partial lists are discarded.
		if ("1".equals(responseCode)) {				
			//best_goods
			JSONArray jsonArray =  jsonObj.getJSONArray("best_goods");
			// An empty best_goods array leaves bestGoods null rather than an empty list.
			if (jsonArray != null && jsonArray.length() != 0) {
				bestGoods = new ArrayList();
				for (int i =0; i<jsonArray.length(); i++) {
					ExchangeGoods goods = new ExchangeGoods();
					JSONObject listJson = jsonArray.getJSONObject(i);
					// These items use the keys id and name instead of the goods_id and goods_name
					// found in other replies, and they map to goodsId and goodsName.
					goods.setGoodsId(listJson.getString("id"));
					goods.setGoodsName(listJson.getString("name"));
					goods.setExtensionCode(listJson.getString("extension_code"));
					goods.setShopPrice(listJson.getString("shop_price"));
					goods.setIntegral(listJson.getString("integral"));
					goods.setThumb(listJson.getString("thumb"));
					goods.setGoodsImg(listJson.getString("goods_img"));
					bestGoods.add(goods);
				}
			}
			
			//hot_goods
			jsonArray =  jsonObj.getJSONArray("hot_goods");
			// As with best_goods, zero items means hotGoods stays null.
			if (jsonArray != null && jsonArray.length() != 0) {
				hotGoods = new ArrayList();
				for (int i =0; i<jsonArray.length(); i++) {
					ExchangeGoods goods = new ExchangeGoods();
					JSONObject listJson = jsonArray.getJSONObject(i);
					goods.setGoodsId(listJson.getString("id"));
					goods.setGoodsName(listJson.getString("name"));
					goods.setExtensionCode(listJson.getString("extension_code"));
					goods.setShopPrice(listJson.getString("shop_price"));
					goods.setIntegral(listJson.getString("integral"));
					goods.setThumb(listJson.getString("thumb"));
					goods.setGoodsImg(listJson.getString("goods_img"));
					hotGoods.add(goods);
				}
			}
			
			//promotion_goods
			jsonArray =  jsonObj.getJSONArray("promotion_goods");
			// promotion_goods needs the same seven keys per item. An item missing goods_img, say,
			// aborts the whole parse.
			if (jsonArray != null && jsonArray.length() != 0) {
				promotionGoods = new ArrayList();
				for (int i =0; i<jsonArray.length(); i++) {
					ExchangeGoods goods = new ExchangeGoods();
					JSONObject listJson = jsonArray.getJSONObject(i);
					goods.setGoodsId(listJson.getString("id"));
					goods.setGoodsName(listJson.getString("name"));
					goods.setExtensionCode(listJson.getString("extension_code"));
					goods.setShopPrice(listJson.getString("shop_price"));
					goods.setIntegral(listJson.getString("integral"));
					goods.setThumb(listJson.getString("thumb"));
					goods.setGoodsImg(listJson.getString("goods_img"));
					promotionGoods.add(goods);
				}
			}
			
			//new_goods
			jsonArray =  jsonObj.getJSONArray("new_goods");
			// new_goods is parsed last but exposed through getNewGoods. Its list is null when the
			// array is empty.
			if (jsonArray != null && jsonArray.length() != 0) {
				newGoods = new ArrayList();
				for (int i =0; i<jsonArray.length(); i++) {
					ExchangeGoods goods = new ExchangeGoods();
					JSONObject listJson = jsonArray.getJSONObject(i);
					goods.setGoodsId(listJson.getString("id"));
					goods.setGoodsName(listJson.getString("name"));
					goods.setExtensionCode(listJson.getString("extension_code"));
					goods.setShopPrice(listJson.getString("shop_price"));
					goods.setIntegral(listJson.getString("integral"));
					goods.setThumb(listJson.getString("thumb"));
					goods.setGoodsImg(listJson.getString("goods_img"));
					newGoods.add(goods);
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

	/**
	 * Returns null when the code was not "1" or when best_goods had no items. Otherwise it returns
	 * the list built in the constructor.
	 */
	public List getBestGoods() {
		return bestGoods;
	}

	public List getNewGoods() {
		return newGoods;
	}

	public List getHotGoods() {
		return hotGoods;
	}

	/**
	 * Same null rule as the other three getters, applied to promotion_goods.
	 */
	public List getPromotionGoods() {
		return promotionGoods;
	}



}
