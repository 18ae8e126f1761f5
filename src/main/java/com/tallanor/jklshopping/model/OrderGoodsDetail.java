/*
 * Holds one goods line from an order detail reply, filled by OrderGoodsDetailResponse with seven
 * string fields. It differs from OrderGoods by carrying goodsSn instead of goodsNo, plus buyLimit.
 * goodsSn falls back to "" when the reply omits it, and Serializable lets an entry be passed along
 * whole.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class OrderGoodsDetail implements Serializable {

	private String goodsId;

	private String goodsName;

	/**
	 * Set to "" by OrderGoodsDetailResponse when goods_sn is missing, so code reading it after
	 * that parse need not check for null.
	 */
	private String goodsSn;

	private String shopPrice;

	private String goodsThumb;

	private String goodsBrief;
	
	/**
	 * Copied from buy_limit unchanged, for example "3", and read only by toString.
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

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsSn() {
		return goodsSn;
	}

	public void setGoodsSn(String goodsSn) {
		this.goodsSn = goodsSn;
	}

	
	public String getShopPrice() {
		return shopPrice;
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

	public void setBuyLimit(String buyLimit) {
		this.buyLimit = buyLimit;
	}

	/**
	 * The label is GoodsOrder, the same as in OrderGoods, so the two types are told apart in logs
	 * by goods_sn and buy_limit.
	 */
	@Override  
	public String toString() {  
		return "GoodsOrder [goods_id="+this.goodsId
				+", goods_name="+this.goodsName
				+", goods_sn="+this.goodsSn
				+", shop_price="+ this.shopPrice
				+", goods_thumb="+this.goodsThumb
				+", goods_brief="+this.goodsBrief
				+", buy_limit="+this.buyLimit+ "]";
	}


}
