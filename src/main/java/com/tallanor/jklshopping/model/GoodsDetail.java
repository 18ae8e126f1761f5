/*
 * Holds the single product that GoodsDetailResponse fills from the goods_list object, with twelve
 * string fields copied verbatim from the reply. Getters and setters are interleaved rather than
 * paired, so check both when adding a field. toString is the one member that reports every field,
 * including buyLimit and goodsBrief.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class GoodsDetail implements Serializable {

	/**
	 * Filled from the reply key yt_goods_sn.
	 */
	private String ytGoodsSn;
	private String goodsId;
	private String goodsName;
	private String shopPrice;
	/**
	 * Stored as the reply's string, for example "5". Nothing here enforces or compares it against
	 * a quantity.
	 */
	private String buyLimit;
	private String extensionCode;
	private String integral; 
	private String goodsBrief;
	/**
	 * May hold long free text, and it is copied unchanged from goods_desc.
	 */
	private String goodsDesc;
	private String goodsThumb;
	private String pv;
	/**
	 * Keeps the raw string from the reply's isCollection key. It is not converted to a boolean, so
	 * callers must compare the text themselves.
	 */
	private String isCollection;

	public String getYtGoodsSn() {
		return ytGoodsSn;
	}

	public void setYtGoodsSn(String ytGoodsSn) {
		this.ytGoodsSn = ytGoodsSn;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public  String getExtensionCode() {
		return extensionCode;
	}
	
	public void setBuyLimit(String buyLimit) {
		this.buyLimit = buyLimit;
	}

	public String getIntegral() {
		return integral;
	}
	
	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}

	public String getGoodsDesc(){
		return goodsDesc;
	}
	
	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}
	
	public void setGoodsBrief(String goodsBrief) {
		this.goodsBrief = goodsBrief;
	}

	public String getPv() {
		return pv;
	}
	
	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getIsCollection() {
		return isCollection;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public void setIsCollection(String isCollection) {
		this.isCollection = isCollection;
	}

	/**
	 * The labels use the reply's snake_case keys, apart from isCollection, which is spelled the
	 * same in JSON and Java.
	 */
	@Override  
	public String toString() {  
		return "GoodsDetail [yt_goods_sn="+this.ytGoodsSn+", goods_id="+this.goodsId
				+", goods_name="+this.goodsName+", shop_price="+ this.shopPrice
				+", buy_limit="+this.buyLimit
				+", extension_code="+this.extensionCode
				+", integral="+this.integral+", goods_brief="+this.goodsBrief
				+", goods_desc="+this.goodsDesc+", goods_thumb="+this.goodsThumb
				+", pv="+this.pv+", isCollection="+this.isCollection+ "]";
	}


}
