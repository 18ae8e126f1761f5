/*
 * Parses a category-list reply: reads the code and optional message, then on code "1" turns each
 * element of prodCategreList into a GoodsCategory.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCategoryListResponse {
	private String responseCode;
	private String responseMessage;
	/**
	 * Raw list of GoodsCategory; null when the code is not "1" or the array is empty, never an
	 * empty list.
	 */
	private List categoryList;

	public GoodsCategoryListResponse(String jsonString) throws JSONException {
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
			JSONArray ja;
			// getJSONArray throws JSONException when the key is absent, so a success reply without
			// the array fails the whole constructor.
			ja = jo.getJSONArray("prodCategreList");
			if (ja != null && ja.length() != 0)
			{
				categoryList = new ArrayList();
				for (int i = 0; i < ja.length(); i++) {
					GoodsCategory category = new GoodsCategory();
					// Reusing jo does no harm here because the code and message were read before
					// the loop.
					jo = ja.getJSONObject(i);

					category.setCatId(jo.getString("cat_id"));
					category.setBgImg(jo.getString("bg_img"));
					category.setCatName(jo.getString("cat_name"));
					
					categoryList.add(category);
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
	
	public List getCategoryList() {
		return categoryList;
	}
}
