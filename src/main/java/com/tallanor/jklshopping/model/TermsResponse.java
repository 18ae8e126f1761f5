/*
 * Parses a JSON reply whose Terms_details object carries a content string. The content is read
 * only when responseCode is "1"; otherwise getContent() returns null.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsResponse {
	private String responseCode;
	private String responseMessage;
	private String content;
	
	public TermsResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		// A missing responseMessage becomes an empty string.
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		if ("1".equals(responseCode)) {
			// Terms_details节点
			JSONObject jsObject = jsBody.getJSONObject("Terms_details");
			// getJSONObject throws JSONException if Terms_details is absent. An empty object {}
			// passes that step but leaves content null.
			if (jsObject != null && jsObject.length() != 0) {
				content = jsObject.getString("content");
			}
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public String getContent() {
		return content;
	}
	
}
