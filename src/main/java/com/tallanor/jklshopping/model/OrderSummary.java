/*
 * Serializable holder for one row of an order list, built by OrderListResponse from each
 * "resultList" entry with every value kept as a string. Getters cover ordNo, ordDate, orderStatus,
 * sourceKind, totalMoney and shipment. mbNo, mbName, totalPv, confirm and shipment2 are only set
 * and show up through toString.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class OrderSummary implements Serializable {

	private String ordNo;
	private String mbNo;
	private String mbName;
	/**
	 * Filled from the "ord_date2" key of the reply.
	 */
	private String ordDate;
	private String orderStatus;
	private String sourceKind;
	private String totalMoney;
	private String totalPv;
	private String shipment;
	private String confirm;
	private String shipment2;
	
	/**
	 * Leaves every field null until OrderListResponse calls all eleven setters.
	 */
	public OrderSummary() {
		
	}
	
	public String getOrdNo() {
		return ordNo;
	}
	
	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}

	public String getOrdDate() {
		return ordDate;
	}

	public void setMbNo(String mbNo) {
		this.mbNo = mbNo;
	}
	
	public String getOrderStatus() {
		return orderStatus;
	}
	
	public void setMbName(String mbName) {
		this.mbName = mbName;
	}

	public String getSourceKind() {
		return sourceKind;
	}

	public void setOrdDate(String ordDate) {
		this.ordDate = ordDate;
	}
	
	public String getTotalMoney() {
		return totalMoney;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getShipment() {
		return shipment;
	}
	
	public void setSourceKind(String sourceKind) {
		this.sourceKind = sourceKind;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void setTotalPv(String totalPv) {
		this.totalPv = totalPv;
	}
	
	public void setShipment(String shipment) {
		this.shipment = shipment;
	}
	
	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}
	
	public void setShipment2(String shipment2) {
		this.shipment2 = shipment2;
	}

	@Override
	public String toString() {
		// Labels follow the JSON keys, so ordDate prints as ord_date2.
		return "MyOrder [ord_no=" + ordNo + ", mb_no=" + mbNo + ", mb_name=" + mbName
				+ ", ord_date2=" + ordDate + ", order_status=" + orderStatus
				+ ", source_kind=" + sourceKind + ", total_money=" + totalMoney
				+ ", total_pv=" + totalPv + ", shipment=" + shipment + 
				", confirm=" + confirm + ", shipment2=" + shipment2 + "]";
	}
	
}
