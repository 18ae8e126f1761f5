/*
 * Parses a JSON reply that carries a single intro_name string. The string is read only when
 * responseCode is "1"; otherwise getIntroName() returns null.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroResponse {
	private String responseCode;
	private String responseMessage;
	private String introName;
	
	public IntroResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		// A missing responseMessage becomes an empty string.
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		if ("1".equals(responseCode)) {
			// intro_name is required on success, because getString throws JSONException when it is
			// absent.
			introName = jsBody.getString("intro_name");
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public String getIntroName() {
		return introName;
	}
	
}
