/*
 * Holds one goods entry from the home-page lists that HomeGoodsResponse builds, with every field
 * kept as the exact string the reply carried. No value is parsed into a number here, so prices and
 * integral must be converted by whoever does arithmetic on them. The class is Serializable so an
 * entry can be passed along whole, and toString reports all seven fields.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class ExchangeGoods implements Serializable {

	private String goodsId;

	private String goodsName;

	private String extensionCode;

	/**
	 * Text as sent, for example "12.50". Any numeric handling happens outside this class.
	 */
	private String shopPrice;

	/**
	 * Also text. A value of "100" stays the string "100".
	 */
	private String integral; 

	private String thumb;

	private String goodsImg;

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

	public String getExtensionCode() {
		return extensionCode;
	}

	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	/**
	 * The labels mirror the reply keys HomeGoodsResponse reads (id, name, shop_price, goods_img
	 * and so on), so a logged entry can be matched against the raw JSON.
	 */
	@Override  
	public String toString() {  
		return "ExchangeGoods [id="+this.goodsId+", name="+this.goodsName
				+", extension_code="+this.extensionCode+", shop_price="+ this.shopPrice
				+", integral="+this.integral+", thumb="+this.thumb+", goods_img="+this.goodsImg+ "]";
	}


}
