/*
 * Parses a reply about another user into a code, a message and, when responseCode is "1", an
 * OtherUserInfo. That object is built from top-level keys of the same JSON object, not from a
 * nested one.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherUserInfoResponse {

	private String responseCode;
	private String responseMessage;
	private OtherUserInfo otherUserInfo;
	
	public OtherUserInfoResponse(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		this.responseCode = json.getString("responseCode");
		// A missing responseMessage becomes "".
		if (json.has("responseMessage")) {
			this.responseMessage = json.getString("responseMessage");
		} else {
			this.responseMessage = "";
		}
		// All five keys are required on success. For any other code, otherUserInfo stays null.
		if ("1".equals(responseCode)) {
			otherUserInfo = new OtherUserInfo();
			otherUserInfo.setOtherUserSn(json.getString("other_user_sn"));
			otherUserInfo.setOtherUserName(json.getString("other_user_name"));
			otherUserInfo.setIdKind(json.getString("id_kind"));
			otherUserInfo.setIdKindSo(json.getString("id_kind_so"));
			otherUserInfo.setRealIdKind(json.getString("real_id_kind"));
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public OtherUserInfo getOtherUserInfo() {
		return otherUserInfo;
	}
	
}
