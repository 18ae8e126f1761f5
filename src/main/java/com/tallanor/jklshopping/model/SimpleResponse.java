/*
 * Reads just responseCode, which is required, and responseMessage, which defaults to "", from a
 * JSON reply and ignores all other keys. Malformed text or a missing code throws JSONException.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResponse {
	
	private String responseCode;
	private String responseMessage;
	
	public SimpleResponse(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		this.responseCode = json.getString("responseCode");
		if (json.has("responseMessage")) {
			this.responseMessage = json.getString("responseMessage");
		} else {
			this.responseMessage = "";
		}
	}
	
	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

}
