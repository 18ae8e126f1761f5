/*
 * Turns a JSON reply into a response code, a message and, on success, a list of AddressInfo
 * objects. The constructor does all the parsing, and the getters only return what it stored. Any
 * responseCode other than the string "1" leaves the list null.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListResponse {
	private String responseCode;
	private String responseMessage;
	private List addressList;
	
	public AddressListResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		// responseMessage is optional in the reply, and a missing key gives an empty string
		// instead of null.
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		if ("1".equals(responseCode)) {
			JSONArray result = jsBody.getJSONArray("resultList");
			// An empty resultList leaves addressList null rather than empty:
			// {"responseCode":"1","resultList":[]} gives getAddressList() == null, so callers must
			// null-check.
			if (result != null && result.length() != 0) {
				addressList = new ArrayList();
				
				AddressInfo address;
				JSONObject jsAddress;
				for (int i = 0; i < result.length(); i++) {
					address = new AddressInfo();
					jsAddress = result.getJSONObject(i);
					// Each key is read with getString, which throws JSONException when the key is
					// absent, so one incomplete entry aborts the whole constructor.
					address.setSn(jsAddress.getString("sn"));
					address.setProvince(jsAddress.getString("area1"));
					address.setCity(jsAddress.getString("area1_1"));
					address.setDistrict(jsAddress.getString("area1_1_1"));
					address.setAddress(jsAddress.getString("address"));
					address.setTel(jsAddress.getString("tel"));
					address.setReceiver(jsAddress.getString("receiver"));
					
					addressList.add(address);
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
	public List getAddressList() {
		return addressList;
	}
	
	
}
