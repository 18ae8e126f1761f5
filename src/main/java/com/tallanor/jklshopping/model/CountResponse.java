/*
 * Parses a JSON reply into a response code, a message that defaults to empty when absent, and a
 * count string read from the num key only when the code is "1".
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CountResponse {
	private String responseCode;
	private String responseMessage;
	private String count;

	public CountResponse(String jsonString) throws JSONException {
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
			// On any other code count stays null, so callers check the code first.
			count = jo.getString("num");
		}
	}
	
	public String getResponseCode() {
		return responseCode;
	}
	
	public String getResponseMessage() {
		return responseMessage;
	}
	
	public String getCount() {
		return count;
	}
}
