/*
 * Serializable holder for one order entry of a payment list, filled by PayOrderListResponse from
 * each object in "order_list", with every value kept as the JSON string. Getters exist only for
 * ordNo, orderPv, sendMoney, shipment, sourceKind and totalMoney. agentNo, mbName, mbNo, paidWay
 * and totalPaidMoney are write-only and show up only in toString.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {

	private String agentNo;
	private String mbName;
	private String mbNo;
	private String ordNo;
	private String orderPv;
	private String paidWay;
	private String sendMoney;
	private String shipment;
	private String sourceKind;
	private String totalMoney;
	private String totalPaidMoney;
	
	/**
	 * Leaves every field null; PayOrderListResponse sets all eleven right after construction.
	 */
	public OrderInfo() {
		
	}
	
	public String getOrdNo() {
		return ordNo;
	}

	public void setAgentNo(String agentNo) {
		this.agentNo = agentNo;
	}

	public String getOrderPv() {
		return orderPv;
	}

	public void setMbName(String mbName) {
		this.mbName = mbName;
	}

	public String getSendMoney() {
		return sendMoney;
	}

	public void setMbNo(String mbNo) {
		this.mbNo = mbNo;
	}

	public String getShipment() {
		return shipment;
	}

	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}

	public String getSourceKind() {
		return sourceKind;
	}
	
	public void setOrderPv(String orderPv) {
		this.orderPv = orderPv;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setPaidWay(String paidWay) {
		this.paidWay = paidWay;
	}
	
	public void setSendMoney(String sendMoney) {
		this.sendMoney = sendMoney;
	}
	
	public void setShipment(String shipment) {
		this.shipment = shipment;
	}
	
	public void setSourceKind(String sourceKind) {
		this.sourceKind = sourceKind;
	}
	
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void setTotalPaidMoney(String totalPaidMoney) {
		this.totalPaidMoney = totalPaidMoney;
	}

	@Override
	public String toString() {
		// Money and pv values print exactly as received, since nothing here parses them; labels
		// follow the JSON key names.
		return "OrderInfo [agent_no=" + agentNo + ", mb_name=" + mbName
				+ ", mb_no=" + mbNo + ", ord_no=" + ordNo + ", order_pv="
				+ orderPv + ", paid_way=" + paidWay + ", send_money="
				+ sendMoney + ", shipment=" + shipment + ", source_kind="
				+ sourceKind + ", total_money=" + totalMoney
				+ ", total_paid_money=" + totalPaidMoney + "]";
	}
	
}
