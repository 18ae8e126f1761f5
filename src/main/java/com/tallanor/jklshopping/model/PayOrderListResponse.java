/*
 * Parses a payment order-list reply into a code, a message, a real_pay_money string and a list of
 * OrderInfo objects. The last two are read only when responseCode is "1"; otherwise both stay
 * null.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderListResponse {

	private String responseCode;
	private String responseMessage;
	private String realPayMoney;
	private List orderList;
	
	public PayOrderListResponse(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		this.responseCode = json.getString("responseCode");
		if (json.has("responseMessage")) {
			this.responseMessage = json.getString("responseMessage");
		} else {
			this.responseMessage = "";
		}
		if ("1".equals(responseCode)) {
			// Read before the array check, so it is set even when order_list is empty, while
			// orderList then stays null.
			this.realPayMoney = json.getString("real_pay_money");
			// "order_list" must be present on success; getJSONArray throws JSONException
			// otherwise, and an empty array returns early.
			JSONArray array = json.getJSONArray("order_list");
			if (array == null || array.length() == 0) {
				return;
			}
			orderList = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				OrderInfo orderInfo = new OrderInfo();
				JSONObject obj = array.getJSONObject(i);
				// Each entry needs all eleven keys. One missing key throws, and no response object
				// is created.
				orderInfo.setAgentNo(obj.getString("agent_no"));
				orderInfo.setMbName(obj.getString("mb_name"));
				orderInfo.setMbNo(obj.getString("mb_no"));
				orderInfo.setOrdNo(obj.getString("ord_no"));
				orderInfo.setOrderPv(obj.getString("order_pv"));
				orderInfo.setPaidWay(obj.getString("paid_way"));
				orderInfo.setSendMoney(obj.getString("send_money"));
				orderInfo.setShipment(obj.getString("shipment"));
				orderInfo.setSourceKind(obj.getString("source_kind"));
				orderInfo.setTotalMoney(obj.getString("total_money"));
				orderInfo.setTotalPaidMoney(obj.getString("total_paid_money"));
				orderList.add(orderInfo);
			}
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}
	
	public String getRealPayMoney() {
		return realPayMoney;
	}

	public List getOrderList() {
		return orderList;
	}

}
