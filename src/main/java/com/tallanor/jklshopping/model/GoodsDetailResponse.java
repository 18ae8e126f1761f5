/*
 * Parses a product detail reply into a response code, an optional message and, when the code is
 * "1", one GoodsDetail. All parsing happens in the constructor, and the three getters expose its
 * results. getGoodsDetail is null for any code other than "1" and also when the goods_list object
 * is empty.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailResponse {

	private String responseCode;
	private String responseMessage;
	private GoodsDetail goodsDetail;

	public GoodsDetailResponse(String json) throws JSONException{
		JSONObject jsonObj = new JSONObject(json);
		responseCode = jsonObj.getString("responseCode");

		if (jsonObj.has("responseMessage")) {
			responseMessage = jsonObj.getString("responseMessage");
		} else {
			responseMessage = "";
		}

		if ("1".equals(responseCode)) {
			// Despite its name, goods_list is read as a single object, not an array. getJSONObject
			// throws if the key is missing or holds an array.
			JSONObject listJson = jsonObj.getJSONObject("goods_list");
			// An empty object {} leaves goodsDetail null, which looks the same to a caller as a
			// failed code.
			if (listJson != null && listJson.length() != 0) {
				goodsDetail = new GoodsDetail();
				// All twelve keys are required. One missing key throws JSONException and discards
				// the whole response.
				goodsDetail.setYtGoodsSn (listJson.getString("yt_goods_sn"));
				goodsDetail.setGoodsId( listJson.getString("goods_id"));
				goodsDetail.setGoodsName  (listJson.getString("goods_name"));
				goodsDetail.setShopPrice  (listJson.getString("shop_price"));
				goodsDetail.setBuyLimit  (listJson.getString("buy_limit"));
				goodsDetail.setExtensionCode( listJson.getString("extension_code"));
				goodsDetail.setIntegral      (listJson.getString("integral"));
				goodsDetail.setGoodsBrief     (listJson.getString("goods_brief"));
				goodsDetail.setGoodsDesc      (listJson.getString("goods_desc"));
				goodsDetail.setGoodsThumb     (listJson.getString("goods_thumb"));
				goodsDetail.setPv       (listJson.getString("pv"));
				goodsDetail.setIsCollection       (listJson.getString("isCollection"));
			} 
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public GoodsDetail getGoodsDetail() {
		return goodsDetail;
	}
}
