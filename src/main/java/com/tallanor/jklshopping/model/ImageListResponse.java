package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the home banner images reply. imageList holds the image URLs as Strings and stays null
 * when the code is not "1" or the "index_img" array is empty.
 */
public class ImageListResponse {
	private String responseCode;
	private String responseMessage;
	private List imageList;

	public ImageListResponse(String src) throws JSONException {
		JSONObject jsBody = new JSONObject(src);
		responseCode = jsBody.getString("responseCode");

		if (jsBody.has("responseMessage")) {
			responseMessage = jsBody.getString("responseMessage");
		} else {
			responseMessage = "";
		}

		if ("1".equals(responseCode)) {
			JSONArray result = jsBody.getJSONArray("index_img");
			if (result != null && result.length() != 0) {
				imageList = new ArrayList();
				for (int i = 0; i < result.length(); i++) {
					imageList.add(result.getString(i));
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

	public List getImageList() {
		return imageList;
	}
}
