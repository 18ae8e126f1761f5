/*
 * Parses a JSON reply about one cart item into a response code, a message and, when the code is
 * "1", a ShopCart that holds four count totals and a single CartGoods taken from the goodsVO
 * object. The constructor does all the parsing, and the getters only return what it stored.
 * Callers should check getResponseCode first, because getCartSummary stays null for any other
 * code.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CartGoodsResponse {
    
    private String responseCode;
    private String responseMessage;
    private ShopCart cartSummary;

    /**
     * Throws JSONException if the text is not a JSON object or a required key is missing. On
     * success, responseCode, the four count keys and all seven goodsVO keys must be present, since
     * getString fails on an absent key.
     */
    public CartGoodsResponse(String json) throws JSONException{
        JSONObject jsonObj = new JSONObject(json);
        responseCode = jsonObj.getString("responseCode");        
        
        // responseMessage is optional in the reply and falls back to an empty string, so a parsed
        // object never hands back null from getResponseMessage.
        if (jsonObj.has("responseMessage")) {
            responseMessage = jsonObj.getString("responseMessage");
        } else {
            responseMessage = "";
        }
        // Any other code, for example "0", skips this block and leaves cartSummary null.
        if("1".equals(responseCode)){
            	cartSummary = new ShopCart();
                cartSummary.setCountIntegral(jsonObj.getString("countIntegral"));
                cartSummary.setCountPV(jsonObj.getString("countPV"));
                cartSummary.setCountShopPrice(jsonObj.getString("countShopPrice"));
                cartSummary.setCountGoods(jsonObj.getString("countGoods"));              
                
                // getJSONObject throws when goodsVO is absent or is not an object. An empty object
                // {} keeps the summary but sets no CartGoods on it.
                JSONObject jsonGoods = jsonObj.getJSONObject("goodsVO");

                if (null != jsonGoods && jsonGoods.length() != 0) {
                	 CartGoods  cartGoods = new CartGoods();                   
                       cartGoods.setGoodsId(jsonGoods.getString("goodsId"));
                       cartGoods.setGoodsName(jsonGoods.getString("goodsName"));
                       cartGoods.setGoodsNo(jsonGoods.getString("goodsNo"));
                       cartGoods.setImg(jsonGoods.getString("img"));
                       cartGoods.setPrice(jsonGoods.getString("price"));
                       cartGoods.setQty(jsonGoods.getString("qty"));
                       cartGoods.setType(jsonGoods.getString("type"));                       
                       cartSummary.setCartGoods(cartGoods);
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
