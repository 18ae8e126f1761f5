/*
 * Parses a message-detail reply: code and optional message first, then on code "1" the four keys
 * of smsContent into a MessageDetail.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailResponse {
	private String responseCode;
	private String responseMessage;
	/**
	 * Null for any code but "1" or when smsContent has no keys.
	 */
	private MessageDetail messageDetail;

	public MessageDetailResponse(String jsonString) throws JSONException {
		JSONObject jo = new JSONObject(jsonString);
		responseCode = jo.getString("responseCode");

		if (jo.has("responseMessage"))
		{
			responseMessage = jo.getString("responseMessage");
		}
		else
		{
			responseMessage = "";
		}

		if ("1".equals(responseCode))
		{
			// Reassigns jo after the header is read; getJSONObject throws JSONException if
			// smsContent is absent.
			jo = jo.getJSONObject("smsContent");
			if (jo != null && jo.length() != 0)
			{
				messageDetail = new MessageDetail();
				
				// All four keys are required; one missing throws.
				messageDetail.setId(jo.getString("id"));
				messageDetail.setTitle(jo.getString("title"));
				messageDetail.setContent(jo.getString("content"));
				messageDetail.setAddTime(jo.getString("add_time"));
			}
		}
	}
	
	public String getResponseCode() {
		return responseCode;
	}
	
	public String getResponseMessage() {
		return responseMessage;
	}
	
	public MessageDetail getMessageDetail() {
		return messageDetail;
	}
}
