/*
 * Parses a reply into a response code, a message defaulting to empty, and, when the code is "1", a
 * goods count kept as the raw goodsNum string.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsNumResponse {
	private String responseCode;
	private String responseMessage;
	private String goodsNum;

	public GoodsNumResponse(String jsonString) throws JSONException {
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
			// Any code other than "1" leaves goodsNum null.
			goodsNum = jo.getString("goodsNum");
		}
	}
	
	public String getResponseCode() {
		return responseCode;
	}
	
	public String getResponseMessage() {
		return responseMessage;
	}
	
	public String getGoodsNum() {
		return goodsNum;
	}
}
