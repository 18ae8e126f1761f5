/*
 * Parses an order detail reply into a response code, an optional message and, when the code is
 * "1", a list of OrderGoodsDetail built from the resultList array. The constructor does all the
 * parsing, and the getters return what it stored. getResultList is null both for other codes and
 * for an empty array.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGoodsDetailResponse {

	private String responseCode;
	private String responseMessage;
	private List resultList;

	public OrderGoodsDetailResponse(String json) throws JSONException{		
		// Malformed text or any missing required key throws JSONException from here, and no object
		// is produced.
		JSONObject jsonObj = new JSONObject(json);
		responseCode = jsonObj.getString("responseCode");

		if (jsonObj.has("responseMessage")) {
			responseMessage = jsonObj.getString("responseMessage");
		} else {
			responseMessage = "";
		}

		if ("1".equals(responseCode)) {
			// getJSONArray throws if resultList is absent. The key must be present whenever the
			// code is "1".
			JSONArray jsonArray = jsonObj.getJSONArray("resultList");
			if (jsonArray != null && jsonArray.length() != 0) {
				// Raw list of OrderGoodsDetail that keeps the array order.
				resultList = new ArrayList();
				for (int i =0; i<jsonArray.length(); i++) {
					OrderGoodsDetail orderDetail = new OrderGoodsDetail();
					JSONObject listJson = jsonArray.getJSONObject(i);
					orderDetail.setGoodsId(listJson.getString("goods_id"));
					orderDetail.setGoodsName(listJson.getString("goods_name"));
					// goods_sn is the only optional item key. An item without it gets "" while the
					// other six keys remain required.
					if (listJson.has("goods_sn")) {
						orderDetail.setGoodsSn(listJson.getString("goods_sn"));
					} else {
						orderDetail.setGoodsSn("");
					}
					
					// A missing goods_thumb, shop_price, goods_brief or buy_limit on any item
					// aborts the whole list.
					orderDetail.setGoodsThumb(listJson.getString("goods_thumb"));
					orderDetail.setShopPrice(listJson.getString("shop_price"));
					orderDetail.setGoodsBrief(listJson.getString("goods_brief"));
					orderDetail.setBuyLimit(listJson.getString("buy_limit"));
					resultList.add(orderDetail);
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
	 * Returns null when the code was not "1" or when resultList was empty.
	 */
	public List getResultList() {
		return resultList;
	}


}
