/*
 * Holds one cart within a ShopCartResponse: member name and number, integral, PV and price totals,
 * and the list of CartGoods in it. ShopCartResponse sets the name, number, three totals and the
 * goods list. It leaves countGoods and cartGoods null.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;
import java.util.List;

public class ShopCart implements Serializable {
	private String cartMbName;
	private String cartMbNo;
	private String countIntegral;
	private String countPV;
	private String countShopPrice;
	private String countGoods;
	private CartGoods cartGoods;
	/**
	 * Raw List that ShopCartResponse fills with CartGoods objects. It stays null when the cart's
	 * goods array is empty.
	 */
	private List cartGoodsList;
	
	public ShopCart() {
		super();
	}

	public String getCartMbName() {
		return cartMbName;
	}
	public void setCartGoods(CartGoods cartGoods) {
		this.cartGoods = cartGoods;
	}
	public void setCartMbName(String cartMbName) {
		this.cartMbName = cartMbName;
	}
	
	public void setCartGoodsList(List cartGoodsList) {
		this.cartGoodsList = cartGoodsList;
	}

	public String getCartMbNo() {
		return cartMbNo;
	}
	public void setCartMbNo(String cartMbNo) {
		this.cartMbNo = cartMbNo;
	}
	public String getCountIntegral() {
		return countIntegral;
	}
	public void setCountIntegral(String countIntegral) {
		this.countIntegral = countIntegral;
	}
	public String getCountPV() {
		return countPV;
	}
	public void setCountPV(String countPV) {
		this.countPV = countPV;
	}
	public String getCountShopPrice() {
		return countShopPrice;
	}
	public void setCountShopPrice(String countShopPrice) {
		this.countShopPrice = countShopPrice;
	}
	public CartGoods getCartGoods() {
		return cartGoods;
	}
	public void setCountGoods(String countGoods) {
		this.countGoods = countGoods;
	}
	public List getCartGoodsList() {
		return cartGoodsList;
	}
	@Override
	public String toString() {
		// Nested CartGoods objects and the list contents print through their own toString, so a
		// cart of two items shows both item descriptions inline.
		return "ShopCart [cartMbName=" + cartMbName + ", cartMbNo=" + cartMbNo
				+ ", countIntegral=" + countIntegral + ", countPV=" + countPV
				+ ", countShopPrice=" + countShopPrice + ", countGoods="
				+ countGoods + ", cartGoods=" + cartGoods + ", cartGoodsList="
				+ cartGoodsList + "]";
	}
	
}
