/*
 * Parses a JSON reply that holds two arrays: resultList, which becomes PushGoods objects, and
 * index_img, which becomes a list of strings. Both are read only when responseCode is "1". Each
 * list stays null when its array is empty, and the two are handled independently.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushGoodsResponse {
	private String responseCode;
	private String responseMessage;
	private List goodsList;
	private List indexImages;
	
	public PushGoodsResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		// A missing responseMessage becomes an empty string.
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		if ("1".equals(responseCode)) {
			// resultList节点
			JSONArray result = jsBody.getJSONArray("resultList");
			// An empty resultList leaves goodsList null but does not stop the index_img step
			// below.
			if (result != null && result.length() != 0) {
				goodsList = new ArrayList();
				
				PushGoods pushGoods;
				JSONObject jsGoods;
				for (int i = 0; i < result.length(); i++) {
					pushGoods = new PushGoods();
					jsGoods = result.getJSONObject(i);
					// Each of the five keys is required; getString throws JSONException on a
					// missing key and aborts the constructor.
					pushGoods.setGoodsId(jsGoods.getString("goods_id"));
					pushGoods.setGoodsName(jsGoods.getString("goods_name"));
					pushGoods.setShopPrice(jsGoods.getString("shop_price"));
					pushGoods.setThumb(jsGoods.getString("thumb"));
					pushGoods.setBuyLimit(jsGoods.getString("buy_limit"));
					
					goodsList.add(pushGoods);
				}
			}
			
			// index_img节点
			result = jsBody.getJSONArray("index_img");
			// index_img must be present on success, since getJSONArray throws JSONException
			// otherwise. Each element is read with getString, so ["a.jpg","b.jpg"] gives a
			// two-element list of strings.
			if (result != null && result.length() != 0) {
				indexImages = new ArrayList();
				
				for (int i = 0; i < result.length(); i++) {
					indexImages.add(result.getString(i));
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

	public List getIndexImages() {
		return indexImages;
	}
	
}
