/*
 * Parses a JSON reply into a response code, a message and, when the code is "1", a list of
 * CompanyInfo objects taken from resultList. The constructor stores everything, and the getters
 * only return it.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfoListResponse {
	private String responseCode;
	private String responseMessage;
	private List companyList;
	
	public CompanyInfoListResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");
		
		// A missing responseMessage becomes an empty string instead of null.
		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}
		
		if ("1".equals(responseCode)) {
			JSONArray result = jsBody.getJSONArray("resultList");
			// An empty resultList leaves companyList null, so callers must handle null as well as
			// a non-empty list.
			if (result != null && result.length() != 0) {
				companyList = new ArrayList();
				
				CompanyInfo company;
				JSONObject jsCompany;
				for (int i = 0; i < result.length(); i++) {
					company = new CompanyInfo();
					jsCompany = result.getJSONObject(i);
					// The four keys are required; getString throws JSONException for a missing
					// one, which aborts parsing of the whole reply.
					company.setServiceNo(jsCompany.getString("service_no"));
					company.setServiceName(jsCompany.getString("service_name"));
					company.setTel(jsCompany.getString("tel"));
					company.setAddress(jsCompany.getString("address"));
					
					companyList.add(company);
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

	public List getCompanyList() {
		return companyList;
	}
	
}
