/*
 * Parses a JSON reply that lists areas into Address objects carrying only an sn and an area_name.
 * It uses the same responseCode, responseMessage and resultList layout as the other response
 * classes here.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaListResponse {
	private String responseCode;
	private String responseMessage;
	private List areaList;
	
	public AreaListResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		// Only the exact string "1" counts as success; a code such as "0" skips all parsing and
		// leaves areaList null.
		if ("1".equals(responseCode)) {
			JSONArray result = jsBody.getJSONArray("resultList");
			if (result != null && result.length() != 0) {
				areaList = new ArrayList();
				
				Address address;
				JSONObject jsAddress;
				for (int i = 0; i < result.length(); i++) {
					address = new Address();
					jsAddress = result.getJSONObject(i);
					// Both keys are required: getString throws JSONException when one is missing,
					// which aborts the whole parse.
					address.setSn(jsAddress.getString("sn"));
					address.setAreaName(jsAddress.getString("area_name"));
					
					areaList.add(address);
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

	public List getAreaList() {
		return areaList;
	}
}
