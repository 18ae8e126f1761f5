/*
 * Holds one goods line from an order listing, filled by OrderGoodsResponse with six string fields
 * copied from the reply. goodsNo is the only field that can be defaulted: it is "" when the reply
 * omits goods_no. It is Serializable so that a line can be passed along whole.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class OrderGoods implements Serializable {

	private String goodsId;

	private String goodsName;

	/**
	 * Set to "" by OrderGoodsResponse when the item has no goods_no key, so it is never null after
	 * that parse.
	 */
	private String goodsNo;

	/**
	 * Price text exactly as sent, for example "8.00".
	 */
	private String shopPrice;

	private String goodsThumb;

	private String goodsBrief;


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

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	public void setGoodsBrief(String goodsBrief) {
		this.goodsBrief = goodsBrief;
	}


	/**
	 * The label reads GoodsOrder, so log lines will show that word rather than the class name.
	 */
	@Override  
	public String toString() {  
		return "GoodsOrder [goods_id="+this.goodsId
				+", goods_name="+this.goodsName
				+", goods_no="+this.goodsNo+", shop_price="+ this.shopPrice
				+", goods_thumb="+this.goodsThumb
				+", goods_brief="+this.goodsBrief+ "]";
	}


}
