/*
 * Parses a JSON reply into a response code, a message and, when the code is "1", one
 * RecommendResult. On any other code getRecommendResult() returns null.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendResultResponse {
	private String responseCode;
	private String responseMessage;
	private RecommendResult recommendResult;
	
	public RecommendResultResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		// A missing responseMessage becomes an empty string.
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		if ("1".equals(responseCode)) {
			// All seven keys sit at the top level of the reply, next to responseCode, not inside a
			// nested object. Each is read with getString, which throws JSONException when a key is
			// missing.
			recommendResult = new RecommendResult();
			recommendResult.setJoinMbNo(jsBody.getString("join_mb_no"));
			recommendResult.setJoinMbPass(jsBody.getString("join_mb_pass"));
			recommendResult.setSerName(jsBody.getString("ser_name"));
			recommendResult.setSerReceiver(jsBody.getString("ser_receiver"));
			recommendResult.setSerTel(jsBody.getString("ser_tel"));
			recommendResult.setSerAddress(jsBody.getString("ser_address"));
			recommendResult.setSerPost(jsBody.getString("ser_post"));
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public RecommendResult getRecommendResult() {
		return recommendResult;
	}
	
}
