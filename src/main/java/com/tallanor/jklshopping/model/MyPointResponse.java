/*
 * Parses the points reply: after the code and optional message, a code of "1" makes a MyPointInfo
 * from four top-level totals and, when resultList has items, a list of monthly entries.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPointResponse {
	private String responseCode;
	private String responseMessage;
	/**
	 * Null for any code other than "1"; on "1" it is set even when the month list is empty.
	 */
	private MyPointInfo myPointInfo;

	public MyPointResponse(String jsonString) throws JSONException {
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
			myPointInfo = new MyPointInfo();
			
			// The four totals sit beside responseCode at the top level, so they must be read
			// before jo is reassigned inside the loop.
			myPointInfo.setAllAddPoint(jo.getString("all_add_point"));
			myPointInfo.setAllChgPoint(jo.getString("all_chg_point"));
			myPointInfo.setWillExpPoint(jo.getString("will_exp_point"));
			myPointInfo.setExpPoint(jo.getString("exp_point"));
			
			// A missing resultList throws JSONException; an empty one leaves the month list null.
			JSONArray ja = jo.getJSONArray("resultList");
			if (ja != null && ja.length() != 0)
			{
				MonthPointInfo mi;
				List monthPointInfoList = new ArrayList();
				for (int i = 0; i < ja.length(); i++) {
					mi = new MonthPointInfo();
					jo = ja.getJSONObject(i);
					
					mi.setYear(jo.getString("yyyy"));
					mi.setMonth(jo.getString("mm"));
					mi.setSubPoint(jo.getString("sub_point"));
					mi.setRemPoint(jo.getString("rem_point"));
					
					monthPointInfoList.add(mi);
				}
				
				myPointInfo.setMonthPointList(monthPointInfoList);
			}
		}
	}
	
	public String getResponseCode() {
		return responseCode;
	}
	
	public String getResponseMessage() {
		return responseMessage;
	}
	
	public MyPointInfo getMyPointInfo() {
		return myPointInfo;
	}
}
