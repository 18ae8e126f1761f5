/*
 * Holds one product line of a shopping cart as strings: id, name, product number, image, unit
 * price, quantity and type. ShopCartResponse builds one per element of a cart's goods array and
 * stores them in that ShopCart's cartGoodsList.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class CartGoods implements Serializable {
	private String goodsId;
	private String goodsName;
	private String goodsNo;
	private String img;
	/**
	 * price and qty stay as the strings that were received. Any code that needs arithmetic must
	 * parse them first, because nothing here checks their format.
	 */
	private String price;
	private String qty;
	private String type;
	public CartGoods() {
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
	public String getGoodsNo() {
		return goodsNo;
	}
	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getQty() {
		return qty;
	}
	public void setQty(String qty) {
		this.qty = qty;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "CartGoods [goodsId=" + goodsId + ", goodsName=" + goodsName
				+ ", goodsNo=" + goodsNo + ", img=" + img + ", price=" + price
				+ ", qty=" + qty + ", type=" + type + "]";
	}
	
}
