/*
 * Parses a message-list reply: code and optional message, then on code "1" one MessageContent per
 * smsList item, kept in reply order.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListResponse {
	private String responseCode;
	private String responseMessage;
	/**
	 * Null rather than empty when the code is not "1" or smsList has no items.
	 */
	private List messageList;

	public MessageListResponse(String jsonString) throws JSONException {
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
			// getJSONArray throws JSONException when smsList is missing, so a success reply must
			// carry the key even with no messages.
			JSONArray ja = jo.getJSONArray("smsList");
			if (ja != null && ja.length() != 0)
			{
				messageList = new ArrayList();
				for (int i = 0; i < ja.length(); i++) {
					MessageContent mc = new MessageContent();
					jo = ja.getJSONObject(i);

					// Each item must have all seven keys; one gap throws and the whole list is
					// lost.
					mc.setId(jo.getString("id"));
					mc.setTitle(jo.getString("title"));
					mc.setAddTime(jo.getString("add_time"));
					mc.setUserSn(jo.getString("user_sn"));
					mc.setIsRead(jo.getString("is_read"));
					mc.setIsDel(jo.getString("is_del"));
					mc.setMessageId(jo.getString("message_id"));
					
					messageList.add(mc);
				}
			}
		}
	}
	
	public String getResponseCode() {
		return responseCode;
	}
	
	public String getResponseMessage() {
		return responseMessage;
	}
	
	public List getMessageList() {
		return messageList;
	}
}
