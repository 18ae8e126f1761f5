/*
 * Parses an order-list reply into a code, a message and, when the code is "1", a list of
 * OrderSummary objects, one per entry of "resultList" in array order.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListResponse {

	private String responseCode;
	private String responseMessage;
	private List resultList;

	public OrderListResponse(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		this.responseCode = json.getString("responseCode");
		// A missing responseMessage becomes "" rather than null.
		if (json.has("responseMessage")) {
			this.responseMessage = json.getString("responseMessage");
		} else {
			this.responseMessage = "";
		}
		if ("1".equals(responseCode)) {
			JSONArray array = json.getJSONArray("resultList");
			// "resultList" must exist when the code is "1". An empty array returns with resultList
			// null, not empty, so callers must null-check getResultList.
			if (array == null || array.length() == 0) {
				return;
			}
			resultList = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				OrderSummary order = new OrderSummary();
				JSONObject obj = array.getJSONObject(i);
				// Every key read below is required in every entry. One missing key throws
				// JSONException and discards the whole list along with the response.
				order.setOrdNo(obj.getString("ord_no"));
				order.setMbNo(obj.getString("mb_no"));
				order.setMbName(obj.getString("mb_name"));
				// The summary's ordDate comes from the "ord_date2" key, not "ord_date".
				order.setOrdDate(obj.getString("ord_date2"));
				order.setOrderStatus(obj.getString("order_status"));
				order.setSourceKind(obj.getString("source_kind"));
				order.setTotalMoney(obj.getString("total_money"));
				order.setTotalPv(obj.getString("total_pv"));
				order.setShipment(obj.getString("shipment"));
				order.setConfirm(obj.getString("confirm"));
				order.setShipment2(obj.getString("shipment2"));
				resultList.add(order);
			}
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public List getResultList() {
		return resultList;
	}

}
