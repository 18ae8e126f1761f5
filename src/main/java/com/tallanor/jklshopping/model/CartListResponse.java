/*
 * Parses a cart listing reply into a response code, an optional message and, when the code is "1",
 * a ShopCart with four count totals plus a list of CartGoods built from the goodsList array. The
 * constructor does all the work and the getters only return its results. getCartSummary is null
 * unless the code was "1", and the goods list inside it is only set when the array has entries.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartListResponse {
    
    private String responseCode;
    private String responseMessage;
    private ShopCart cartSummary;

    /**
     * Fails with JSONException on malformed text or on any missing required key. No partially
     * built object reaches the caller in that case.
     */
    public CartListResponse(String json) throws JSONException{
        JSONObject jsonObj = new JSONObject(json);
        responseCode = jsonObj.getString("responseCode");        
        
        if (jsonObj.has("responseMessage")) {
            responseMessage = jsonObj.getString("responseMessage");
        } else {
            // An absent responseMessage becomes "" so callers can display it without a null check.
            responseMessage = "";
        }
        if("1".equals(responseCode)){
            	cartSummary = new ShopCart();
                cartSummary.setCountIntegral(jsonObj.getString("countIntegral"));
                cartSummary.setCountPV(jsonObj.getString("countPV"));
                cartSummary.setCountShopPrice(jsonObj.getString("countShopPrice"));
                cartSummary.setCountGoods(jsonObj.getString("countGoods"));              
                
                // getJSONArray throws if goodsList is missing. An empty array leaves the summary's
                // goods list unset rather than set to an empty list.
                JSONArray jsonGoodsArray = jsonObj.getJSONArray("goodsList");

                if (null != jsonGoodsArray && jsonGoodsArray.length() != 0) {
                    // Raw list of CartGoods. Items keep the reply's order, so element i of
                    // goodsList becomes element i here.
                    List cartGoodsList = new ArrayList();
                    for (int i =0; i<jsonGoodsArray.length(); i++) {
                        CartGoods  cartGoods = new CartGoods();
                        // If any element is not a JSON object, or lacks one of the seven keys, the
                        // whole parse is aborted, not just that item.
                        JSONObject listJson = jsonGoodsArray.getJSONObject(i);
                        cartGoods.setGoodsId(listJson.getString("goodsId"));
                        cartGoods.setGoodsName(listJson.getString("goodsName"));
                        cartGoods.setGoodsNo(listJson.getString("goodsNo"));
                        cartGoods.setImg(listJson.getString("img"));
                        cartGoods.setPrice(listJson.getString("price"));
                        cartGoods.setQty(listJson.getString("qty"));
                        cartGoods.setType(listJson.getString("type"));                       
                        cartGoodsList.add(cartGoods);
                    }
                    cartSummary.setCartGoodsList(cartGoodsList);
                }
        }
    }

    public String getResponseCode() {
        return responseCode;
    }


    public String getResponseMessage() {
        return responseMessage;
    }


	public ShopCart getCartSummary() {
		return cartSummary;
	}


}
