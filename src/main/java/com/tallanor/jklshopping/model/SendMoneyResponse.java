/*
 * Parses a reply carrying a single send_money string, read only when the code is "1" and null
 * otherwise. A missing responseMessage becomes "", and all parsing happens in the constructor.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMoneyResponse {

	private String responseCode;
	private String responseMessage;
	private String sendMoney;

	public SendMoneyResponse(String json) throws JSONException{
		JSONObject jsonObj = new JSONObject(json);
		responseCode = jsonObj.getString("responseCode");

		if (jsonObj.has("responseMessage")) {
			responseMessage = jsonObj.getString("responseMessage");
		} else {
			responseMessage = "";
		}

		if ("1".equals(responseCode)) {
			// Required on success. If send_money is missing, getString throws and the object is
			// not created.
			sendMoney = jsonObj.getString("send_money");
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public String getSendMoney() {
		return sendMoney;
	}


}
