/*
 * Parses an order-detail reply from a JSON string into a response code, a message and, on success,
 * an OrderDetail. The constructor reads responseCode first. Only when it equals "1" does it build
 * the OrderDetail, then the product list from "detail", then the logistics list from "wms_msg". If
 * a required key is missing, the org.json getters throw JSONException, the constructor fails and
 * no response object exists.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailResponse {

	private String responseCode;
	private String responseMessage;
	private OrderDetail orderDetail;

	public OrderDetailResponse(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		this.responseCode = json.getString("responseCode");
		// responseMessage is optional; an absent key becomes "", so getResponseMessage does not
		// return null after construction.
		if (json.has("responseMessage")) {
			this.responseMessage = json.getString("responseMessage");
		} else {
			this.responseMessage = "";
		}
		// Any other code, for example "0", leaves orderDetail null, so callers must check
		// getResponseCode before using getOrderDetail.
		if ("1".equals(responseCode)) {
			orderDetail = new OrderDetail();
			orderDetail.setOrdNo(json.getString("ord_no"));
			orderDetail.setMbNo(json.getString("mb_no"));
			orderDetail.setIsPay(json.getString("is_pay"));
			orderDetail.setOrderStatus(json.getString("order_status"));
			orderDetail.setOrdDate(json.getString("ord_date"));
			orderDetail.setSendMoney(json.getString("send_money"));
			orderDetail.setTotalPaidMoney(json.getString("total_paid_money"));
			orderDetail.setPaytype(json.getString("paytype"));
			orderDetail.setPaycodecn(json.getString("paycodecn"));
			orderDetail.setTotalPv(json.getString("total_pv"));
			orderDetail.setSourceKind(json.getString("source_kind"));
			orderDetail.setReceiver(json.getString("receiver"));
			orderDetail.setAddress(json.getString("address"));
			orderDetail.setTel3(json.getString("tel3"));
			
			// getJSONArray requires the "detail" key; an empty array leaves orderProductList null
			// instead of an empty list.
			JSONArray productArray = json.getJSONArray("detail");
			if (productArray != null && productArray.length() != 0) {
				List orderProductList = new ArrayList();
				for (int i = 0; i < productArray.length(); i++) {
					OrderProduct product = new OrderProduct();
					JSONObject productJson = productArray.getJSONObject(i);
					product.setProdNo(productJson.getString("prod_no"));
					// prod_name is optional in each item and becomes "", while prod_no, price, qty
					// and sub_money are required.
					if (productJson.has("prod_name")) {
						product.setProdName(productJson.getString("prod_name"));
					} else {
						product.setProdName("");
					}
					product.setPrice(productJson.getString("price"));
					product.setQty(productJson.getString("qty"));
					product.setSubMoney(productJson.getString("sub_money"));
					orderProductList.add(product);
				}
				orderDetail.setOrderProductList(orderProductList);
			}
			
			// "wms_msg" is also required. The early return on an empty array skips nothing now
			// because this is the last step, but any step added after it would be skipped for
			// orders without logistics.
			JSONArray logisticsArray = json.getJSONArray("wms_msg");
			if (logisticsArray == null || logisticsArray.length() == 0) {
				return;
			}
			List logisticsInfoList = new ArrayList();
			// Each wms_msg entry must carry ord_no, jit_name and tel; the list keeps the array's
			// order.
			for (int i = 0; i < logisticsArray.length(); i++) {
				LogisticsInfo logisticsInfo = new LogisticsInfo();
				JSONObject logisticsJson = logisticsArray.getJSONObject(i);
				logisticsInfo.setOrdNo(logisticsJson.getString("ord_no"));
				logisticsInfo.setJitName(logisticsJson.getString("jit_name"));
				logisticsInfo.setTel(logisticsJson.getString("tel"));
				logisticsInfoList.add(logisticsInfo);
			}
			orderDetail.setLogisticsInfoList(logisticsInfoList);
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public OrderDetail getOrderDetail() {
		return orderDetail;
	}

}
