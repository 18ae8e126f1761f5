/*
 * Holds one entry of the pushed goods list: id, name, shop price, thumbnail and buy limit, all as
 * strings. PushGoodsResponse creates one per resultList element.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class PushGoods implements Serializable {
	private String goodsId;
	private String goodsName;
	private String shopPrice;
	private String thumb;
	private String buyLimit;
	
	public PushGoods() {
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

	/**
	 * shopPrice is kept as the string that was received, with no numeric parsing.
	 */
	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * buyLimit has a setter but is read back only in toString.
	 */
	public void setBuyLimit(String buyLimit) {
		this.buyLimit = buyLimit;
	}

	@Override
	public String toString() {
		return "PushGoods [goods_id=" + goodsId + ", goods_name=" + goodsName
				+ ", shop_price=" + shopPrice + ", thumb=" + thumb
				+ ", buy_limit=" + buyLimit + "]";
	}
	
}
