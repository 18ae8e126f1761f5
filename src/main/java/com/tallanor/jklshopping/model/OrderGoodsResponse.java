/*
 * Parses an order listing reply into a response code, an optional message and, when the code is
 * "1", a list of OrderGoods from the resultList array. All work happens in the constructor. The
 * list is null for other codes and for an empty array.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGoodsResponse {

	private String responseCode;
	private String responseMessage;
	private List resultList;

	public OrderGoodsResponse(String json) throws JSONException{		
		JSONObject jsonObj = new JSONObject(json);
		responseCode = jsonObj.getString("responseCode");

		if (jsonObj.has("responseMessage")) {
			responseMessage = jsonObj.getString("responseMessage");
		} else {
			responseMessage = "";
		}

		if ("1".equals(responseCode)) {
			// getJSONArray throws when resultList is absent, so a success reply must include it,
			// even as [].
			JSONArray jsonArray = jsonObj.getJSONArray("resultList");
			if (jsonArray != null && jsonArray.length() != 0) {
				// The raw list keeps the reply's item order.
				resultList = new ArrayList();
				for (int i =0; i<jsonArray.length(); i++) {
					OrderGoods order = new OrderGoods();
					JSONObject listJson = jsonArray.getJSONObject(i);
					order.setGoodsId(listJson.getString("goods_id"));
					order.setGoodsName(listJson.getString("goods_name"));
					// goods_no is optional per item and becomes "" when absent. The other five
					// keys are required and throw if missing.
					if (listJson.has("goods_no")) {
						order.setGoodsNo(listJson.getString("goods_no"));
					} else {
						order.setGoodsNo("");
					}
					
					order.setGoodsThumb(listJson.getString("goods_thumb"));
					order.setShopPrice(listJson.getString("shop_price"));
					order.setGoodsBrief(listJson.getString("goods_brief"));
					resultList.add(order);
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
	 * Returns null unless the code was "1" and resultList had at least one item.
	 */
	public List getResultList() {
		return resultList;
	}


}
