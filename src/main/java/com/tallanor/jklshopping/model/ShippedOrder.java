/*
 * Holds one order summary as ten strings: number, kind, source, money, bonus and pv totals, member
 * number and name, a date and a status. The class exposes only setters, so its values are read
 * back only through toString.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class ShippedOrder implements Serializable {
	private String ordNo;
	private String orderKind;
	private String ordSource;
	/**
	 * Money and bonus totals stay as strings exactly as they are set, with no parsing.
	 */
	private String totalMoney;
	private String totalBonus;
	private String mbNo;
	private String mbName;
	private String totalPv;
	private String ordDate2;
	private String orderStatus;
	
	public ShippedOrder() {
		super();
	}

	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}
	
	public void setOrderKind(String orderKind) {
		this.orderKind = orderKind;
	}

	public void setOrdSource(String ordSource) {
		this.ordSource = ordSource;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void setTotalBonus(String totalBonus) {
		this.totalBonus = totalBonus;
	}
	
	public void setMbNo(String mbNo) {
		this.mbNo = mbNo;
	}

	public void setMbName(String mbName) {
		this.mbName = mbName;
	}

	public void setTotalPv(String totalPv) {
		this.totalPv = totalPv;
	}

	public void setOrdDate2(String ordDate2) {
		this.ordDate2 = ordDate2;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	@Override
	public String toString() {
		// Labels each value with its snake_case key, for example ord_no or order_status, instead
		// of the Java field name.
		return "ShippedOrder [ord_no=" + ordNo + ", order_kind=" + orderKind
				+ ", ord_source=" + ordSource + ", total_money=" + totalMoney
				+ ", total_bonus=" + totalBonus + ", mb_no=" + mbNo
				+ ", mb_name=" + mbName + ", total_pv=" + totalPv
				+ ", ord_date2=" + ordDate2 + ", order_status=" + orderStatus
				+ "]";
	}
	
}
