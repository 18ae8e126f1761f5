/*
 * Parses a goods search reply: reads the code and optional message, then on code "1" maps each
 * resultList element to a GoodsSearch with nine string fields.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListResponse {
	private String responseCode;
	private String responseMessage;
	/**
	 * Holds GoodsSearch objects in reply order; stays null for a non-"1" code or an empty
	 * resultList.
	 */
	private List goodsList;

	public GoodsListResponse(String jsonString) throws JSONException {
		JSONObject jo = new JSONObject(jsonString);
		responseCode = jo.getString("responseCode");

		if (jo.has("responseMessage"))
		{
			responseMessage = jo.getString("responseMessage");
		}
		else
		{
			responseMessage = "";
		}

		if ("1".equals(responseCode))
		{
			JSONArray ja = jo.getJSONArray("resultList");
			if (ja != null && ja.length() != 0)
			{
				goodsList = new ArrayList();
				for (int i = 0; i < ja.length(); i++) {
					GoodsSearch gs = new GoodsSearch();
					// jo now points at the current item; the header fields were already copied
					// out, so nothing is lost.
					jo = ja.getJSONObject(i);

					// Every key is read with getString, so one missing field in any item throws
					// and aborts the whole parse.
					gs.setGoodsId(jo.getString("goods_id"));
					gs.setYtGoodsSn(jo.getString("yt_goods_sn"));
					gs.setGoodsName(jo.getString("goods_name"));
					gs.setGoodsThumb(jo.getString("goods_thumb"));
					gs.setGoodsBrief(jo.getString("goods_brief"));
					gs.setExtensionCode(jo.getString("extension_code"));
					gs.setShopPrice(jo.getString("shop_price"));
					gs.setIntegral(jo.getString("integral"));
					gs.setBuyLimit(jo.getString("buy_limit"));
					
					goodsList.add(gs);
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
