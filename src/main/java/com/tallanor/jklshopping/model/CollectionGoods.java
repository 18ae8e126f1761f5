/*
 * Holds one entry of the collection goods list as strings: ids, name, integral, three prices, a
 * link, images and a buy limit. CollectionGoodsListResponse creates one per resultList element and
 * fills every field through the setters, each from the snake_case JSON key of the same meaning.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class CollectionGoods implements Serializable {
	private String goodsId;
	private String goodsName;
	private String integral;
	private String ytGoodsSn;
	private String extensionCode;
	/**
	 * marketPrice, promotePrice, url, goodsImg, pic and buyLimit are written only by setters and
	 * read back only in toString.
	 */
	private String marketPrice;
	/**
	 * Prices are kept exactly as the server sent them, with no parsing, rounding or validation in
	 * this class.
	 */
	private String shopPrice;
	private String promotePrice;
	private String url;
	private String goodsThumb;
	private String goodsImg;
	private String pic;
	private String buyLimit;
	
	public CollectionGoods() {
		super();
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
	
	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getYtGoodsSn() {
		return ytGoodsSn;
	}
	public void setYtGoodsSn(String ytGoodsSn) {
		this.ytGoodsSn = ytGoodsSn;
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

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public void setPromotePrice(String promotePrice) {
		this.promotePrice = promotePrice;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setBuyLimit(String buyLimit) {
		this.buyLimit = buyLimit;
	}

	@Override
	public String toString() {
		// Labels each value with its snake_case JSON key (goods_id, shop_price and so on) instead
		// of the Java field name, so the output matches the keys in the raw reply.
		return "CollectionGoods [goods_id=" + goodsId + ", goods_name="
				+ goodsName + ", integral=" + integral + ", yt_goods_sn="
				+ ytGoodsSn + ", extension_code=" + extensionCode
				+ ", market_price=" + marketPrice + ", shop_price=" + shopPrice
				+ ", promote_price=" + promotePrice + ", url=" + url
				+ ", goods_thumb=" + goodsThumb + ", goods_img=" + goodsImg
				+ ", pic=" + pic + ", buy_limit=" + buyLimit + "]";
	}
	
}
