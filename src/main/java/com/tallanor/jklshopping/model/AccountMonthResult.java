package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the month-list reply of the data query: the months (yymm) that have data, in
 * "resultList". The list stays null unless responseCode is "1" and the array has entries.
 */
public class AccountMonthResult {

	private String code;
	private String message;
	private ArrayList<String> monthList;

	public AccountMonthResult(String json) throws JSONException {
		JSONObject jsonObj = new JSONObject(json);
		code = jsonObj.getString("responseCode");
		if (jsonObj.has("responseMessage")) {
			message = jsonObj.getString("responseMessage");
		} else {
			message = "";
		}
		if ("1".equals(code)) {
			JSONArray array = jsonObj.getJSONArray("resultList");
			if (array.length() == 0) {
				return;
			}
			monthList = new ArrayList<String>();
			for (int i = 0; i < array.length(); i++) {
				monthList.add(array.getString(i));
			}
		}
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<String> getMonthList() {
		return monthList;
	}
}
