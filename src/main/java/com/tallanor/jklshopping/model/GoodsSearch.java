/*
 * Holds one search hit as nine strings copied from a reply, with no conversion or validation. Some
 * fields have only a setter, and toString prints all nine in declaration order. It is Serializable
 * so that results can be passed along whole.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class GoodsSearch implements Serializable {

	private String goodsId;

	/**
	 * Written through setYtGoodsSn, and readable here only through toString.
	 */
	private String ytGoodsSn;

	private String goodsName;

	private String goodsThumb;

	private String goodsBrief;

	private String extensionCode;

	/**
	 * Kept as the raw price text. Comparing or sorting these values as strings would order "9"
	 * after "10".
	 */
	private String shopPrice;

	private String integral; 
	
	/**
	 * Stored as sent, and like ytGoodsSn it is read only by toString.
	 */
	private String buyLimit;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setYtGoodsSn(String ytGoodsSn) {
		this.ytGoodsSn = ytGoodsSn;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getExtensionCode() {
		return extensionCode;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setGoodsBrief(String goodsBrief) {
		this.goodsBrief = goodsBrief;
	}

	public String getIntegral() {
		return integral;
	}

	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setBuyLimit(String buyLimit) {
		this.buyLimit = buyLimit;
	}

	/**
	 * The labels use snake_case keys such as goods_id and yt_goods_sn rather than the Java field
	 * names.
	 */
	@Override  
	public String toString() {  
		return "GoodsSearch [goods_id="+this.goodsId
				+", yt_goods_sn="+this.ytGoodsSn
				+", goods_name="+this.goodsName
				+", goods_thumb="+this.goodsThumb
				+", goods_brief="+ this.goodsBrief
				+", extension_code="+this.extensionCode
				+", shop_price="+ this.shopPrice
				+", integral="+this.integral
				+", buy_limit="+this.buyLimit+ "]";
	}


}
