package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses an order-detail reply whose order fields sit at the top level of the JSON, beside
 * responseCode, not inside a nested object.
 */
public class OrderDetailResponse {

	private String responseCode;
	private String responseMessage;
	private OrderDetail orderDetail;

	public OrderDetailResponse(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		this.responseCode = json.getString("responseCode");
		if (json.has("responseMessage")) {
			this.responseMessage = json.getString("responseMessage");
		} else {
			this.responseMessage = "";
		}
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
			
			// detail is required. An empty array only leaves orderProductList null, and parsing
			// continues on to wms_msg.
			JSONArray array1 = json.getJSONArray("detail");
			if (array1 != null && array1.length() != 0) {
				List orderProductList = new ArrayList();
				for (int i = 0; i < array1.length(); i++) {
					OrderProduct product = new OrderProduct();
					JSONObject obj1 = array1.getJSONObject(i);
					product.setProdNo(obj1.getString("prod_no"));
					// prod_name is the only optional item key and defaults to "". Every other item
					// key throws when absent.
					if (obj1.has("prod_name")) {
						product.setProdName(obj1.getString("prod_name"));
					} else {
						product.setProdName("");
					}
					product.setPrice(obj1.getString("price"));
					product.setQty(obj1.getString("qty"));
					product.setSubMoney(obj1.getString("sub_money"));
					orderProductList.add(product);
				}
				orderDetail.setOrderProductList(orderProductList);
			}
			
			// wms_msg is required too. Its empty-array return must stay the last step, since
			// anything placed after it would be skipped whenever there are no logistics rows.
			JSONArray array2 = json.getJSONArray("wms_msg");
			if (array2 == null || array2.length() == 0) {
				return;
			}
			List logisticsInfoList = new ArrayList();
			for (int i = 0; i < array2.length(); i++) {
				LogisticsInfo logisticsInfo = new LogisticsInfo();
				JSONObject obj2 = array2.getJSONObject(i);
				logisticsInfo.setOrdNo(obj2.getString("ord_no"));
				logisticsInfo.setJitName(obj2.getString("jit_name"));
				logisticsInfo.setTel(obj2.getString("tel"));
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
