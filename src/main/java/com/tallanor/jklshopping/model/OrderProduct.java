/*
 * Serializable holder for one order line, filled by OrderDetailResponse from each "detail" entry,
 * with prodNo, prodName, price, qty and subMoney all kept as strings. prodNo and subMoney have no
 * getters and appear only in toString.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class OrderProduct implements Serializable {

	private String prodNo;
	private String prodName;
	private String price;
	private String qty;
	private String subMoney;
	
	public OrderProduct() {
		
	}
	
	/**
	 * Empty string, not null, when the entry had no prod_name.
	 */
	public String getProdName() {
		return prodName;
	}

	public void setProdNo(String prodNo) {
		this.prodNo = prodNo;
	}

	public String getPrice() {
		return price;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getQty() {
		return qty;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public void setSubMoney(String subMoney) {
		this.subMoney = subMoney;
	}

	@Override
	public String toString() {
		return "OrderProduct [prod_no=" + prodNo + ", prod_name=" + prodName
				+ ", price=" + price + ", qty=" + qty + ", sub_money="
				+ subMoney + "]";
	}
	
}
