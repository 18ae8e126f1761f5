/*
 * Parses a JSON reply into a response code, a message and, when the code is "1", a list of
 * CollectionGoods built from resultList. All the work happens in the constructor, and the getters
 * return the stored results. A failed or empty reply leaves goodsList null rather than an empty
 * list.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionGoodsListResponse {
	private String responseCode;
	private String responseMessage;
	private List goodsList;
	
	public CollectionGoodsListResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		// A reply without responseMessage gets an empty string, so getResponseMessage() never
		// returns null once construction succeeds.
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		if ("1".equals(responseCode)) {
			// resultList节点
			JSONArray result = jsBody.getJSONArray("resultList");
			// With zero entries goodsList stays null: {"responseCode":"1","resultList":[]} yields
			// getGoodsList() == null, the same as a failed code.
			if (result != null && result.length() != 0) {
				goodsList = new ArrayList();
				
				CollectionGoods collectionGoods;
				JSONObject jsGoods;
				for (int i = 0; i < result.length(); i++) {
					collectionGoods = new CollectionGoods();
					jsGoods = result.getJSONObject(i);
					// All thirteen keys are read with getString, which throws JSONException if one
					// is missing. A single incomplete entry therefore makes the whole constructor
					// throw, and no partial list is returned.
					collectionGoods.setGoodsId(jsGoods.getString("goods_id"));
					collectionGoods.setGoodsName(jsGoods.getString("goods_name"));
					collectionGoods.setIntegral(jsGoods.getString("integral"));
					collectionGoods.setYtGoodsSn(jsGoods.getString("yt_goods_sn"));
					collectionGoods.setExtensionCode(jsGoods.getString("extension_code"));
					collectionGoods.setMarketPrice(jsGoods.getString("market_price"));
					collectionGoods.setShopPrice(jsGoods.getString("shop_price"));
					collectionGoods.setPromotePrice(jsGoods.getString("promote_price"));
					collectionGoods.setUrl(jsGoods.getString("url"));
					collectionGoods.setGoodsThumb(jsGoods.getString("goods_thumb"));
					collectionGoods.setGoodsImg(jsGoods.getString("goods_img"));
					collectionGoods.setPic(jsGoods.getString("pic"));
					collectionGoods.setBuyLimit(jsGoods.getString("buy_limit"));
					
					goodsList.add(collectionGoods);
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

	public List getGoodsList() {
		return goodsList;
	}

}
