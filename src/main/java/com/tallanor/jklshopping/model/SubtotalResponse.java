/*
 * Parses a reply carrying one subtotal string, read only when the code is "1" and null otherwise.
 * A missing responseMessage becomes "", and the getters only return what the constructor stored.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtotalResponse {

	private String responseCode;
	private String responseMessage;
	private String subtotal;

	public SubtotalResponse(String json) throws JSONException{
		JSONObject jsonObj = new JSONObject(json);
		responseCode = jsonObj.getString("responseCode");

		if (jsonObj.has("responseMessage")) {
			responseMessage = jsonObj.getString("responseMessage");
		} else {
			responseMessage = "";
		}

		if ("1".equals(responseCode)) {
			// Required on success. The value stays text, for example "59.90", with no numeric
			// conversion.
			subtotal = jsonObj.getString("subtotal");
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public String getSubtotal() {
		return subtotal;
	}



}
