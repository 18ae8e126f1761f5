/*
 * Parses a JSON reply into a response code, a message and, when the code is "1", a UserInfo built
 * from top-level keys. On any other code getUserInfo() returns null.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResponse {
	private String responseCode;
	private String responseMessage;
	private UserInfo userInfo;
	
	public UserInfoResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		// A missing responseMessage becomes an empty string.
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		if ("1".equals(responseCode)) {
			userInfo = new UserInfo();
			// The five keys are required on success, because getString throws JSONException on a
			// missing one. The resulting UserInfo has null userName and password.
			userInfo.setToken(jsBody.getString("token"));
			userInfo.setMbName(jsBody.getString("mb_name"));
			userInfo.setIdKindSo(jsBody.getString("id_kind_so"));
			userInfo.setRealIdKind(jsBody.getString("real_id_kind"));
			userInfo.setPoint(jsBody.getString("point"));
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
	
	
}
