/*
 * Serializable holder for one order's full detail, filled field by field by OrderDetailResponse
 * from a successful reply. Scalar fields take the JSON strings as they are. orderProductList gets
 * OrderProduct items from the "detail" array, and logisticsInfoList gets LogisticsInfo items from
 * "wms_msg". Either list stays null when its array is empty. totalPaidMoney and paycodecn have
 * setters but no getters, so they appear only in toString.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

	private String ordNo;
	private String mbNo;
	private String isPay;
	private String orderStatus;
	private String ordDate;
	private String sendMoney;
	private String totalPaidMoney;
	private String paytype;
	private String paycodecn;
	private String totalPv;
	private String sourceKind;
	private String receiver;
	private String address;
	private String tel3;
	//order product
	private List orderProductList;
	//logistics info
	private List logisticsInfoList;
	
	/**
	 * Leaves every field null; the parser sets the scalars right after construction and the lists
	 * only when their arrays have entries.
	 */
	public OrderDetail() {
		
	}

	public String getOrdNo() {
		return ordNo;
	}

	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}

	public void setOrderProductList(List orderProductList) {
		this.orderProductList = orderProductList;
	}

	public String getMbNo() {
		return mbNo;
	}

	public void setMbNo(String mbNo) {
		this.mbNo = mbNo;
	}

	public void setLogisticsInfoList(List logisticsInfoList) {
		this.logisticsInfoList = logisticsInfoList;
	}
	
	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public String getOrderStatus() {
		return orderStatus;
	}
	
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrdDate() {
		return ordDate;
	}
	
	public void setOrdDate(String ordDate) {
		this.ordDate = ordDate;
	}

	public String getSendMoney() {
		return sendMoney;
	}

	public void setSendMoney(String sendMoney) {
		this.sendMoney = sendMoney;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setTotalPaidMoney(String totalPaidMoney) {
		this.totalPaidMoney = totalPaidMoney;
	}

	public String getTotalPv() {
		return totalPv;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getSourceKind() {
		return sourceKind;
	}

	public void setPaycodecn(String paycodecn) {
		this.paycodecn = paycodecn;
	}

	public String getReceiver() {
		return receiver;
	}
	
	public void setTotalPv(String totalPv) {
		this.totalPv = totalPv;
	}

	public String getAddress() {
		return address;
	}
	
	public void setSourceKind(String sourceKind) {
		this.sourceKind = sourceKind;
	}
	
	public String getTel3() {
		return tel3;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	/**
	 * Callers must null-check: an order whose "detail" array was empty has no list here.
	 */
	public List getOrderProductList() {
		return orderProductList;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public List getLogisticsInfoList() {
		return logisticsInfoList;
	}

	public void setTel3(String tel3) {
		this.tel3 = tel3;
	}

	@Override
	public String toString() {
		// Uses snake_case labels for most fields and prints both lists through their own toString;
		// unset fields print as null.
		return "OrderDetail [ord_no=" + ordNo + ", mb_no=" + mbNo
				+ ", is_pay=" + isPay + ", order_status=" + orderStatus
				+ ", ord_date=" + ordDate + ", send_money=" + sendMoney
				+ ", total_paid_money=" + totalPaidMoney + ", paytype="
				+ paytype + ", paycodecn=" + paycodecn + ", total_pv="
				+ totalPv + ", source_kind=" + sourceKind + ", recviver="
				+ receiver + ", address=" + address + ", tel3=" + tel3
				+ ", orderProductList=" + orderProductList
				+ ", logisticsInfoList=" + logisticsInfoList + "]";
	}

}
