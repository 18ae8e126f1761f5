/*
 * Serializable snapshot of a member's profile built by MemberAboutResponse from the info object of
 * its reply: twenty-two string fields copied key by key, a list of shipped orders and a nested
 * account object. Every value is kept as the text the server sent, so numeric-looking fields such
 * as rate or orderNum must be parsed by the caller.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;
import java.util.List;

public class MemberAbout implements Serializable {
	private String username;
	private String userSn;
	private String shopName;
	private String email;
	private String telphone;
	private String mbEmail;
	private String mbTelphone;
	private String pym;
	private String avSum;
	private String avM;
	/**
	 * Kept as the server's string; no date parsing is done.
	 */
	private String updateTime;
	private String rate;
	private String integralav;
	private String integralbv;
	private String integralov;
	private String orderNum;
	private String unpaidNum;
	private String utype;
	private String utypeName;
	private String regTime;
	private String extendDate;
	private String orderCount;
	/**
	 * Holds ShippedOrder objects built from the shipped_order array; left null when that array is
	 * empty, so callers must not assume a list.
	 */
	private List shippedOrderList;
	/**
	 * Account object parsed from the object nested under info; null when that object is empty. It
	 * is read back through getMemberAccount, not a getter named after the field.
	 */
	private MemberAccount myShaklee;
	
	public String getTelphone() {
		return telphone;
	}

	public void setMyShaklee(MemberAccount myShaklee) {
		this.myShaklee = myShaklee;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through here.
	 */
	public void setShippedOrderList(List shippedOrderList) {
		this.shippedOrderList = shippedOrderList;
	}

	public String getPym() {
		return pym;
	}

	public String getUserSn() {
		return userSn;
	}

	public void setUserSn(String userSn) {
		this.userSn = userSn;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getRate() {
		return rate;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Returns integralov, the value set by setIntegralov, despite the shorter method name; the
	 * account object carries its own separate ov.
	 */
	public String getOv() {
		return integralov;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setMbEmail(String mbEmail) {
		this.mbEmail = mbEmail;
	}

	public String getUtype() {
		return utype;
	}

	public void setMbTelphone(String mbTelphone) {
		this.mbTelphone = mbTelphone;
	}

	public MemberAccount getMemberAccount() {
		return myShaklee;
	}

	public void setPym(String pym) {
		this.pym = pym;
	}

	public void setAvSum(String avSum) {
		this.avSum = avSum;
	}

	public void setAvM(String avM) {
		this.avM = avM;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setIntegralav(String integralav) {
		this.integralav = integralav;
	}

	public void setIntegralbv(String integralbv) {
		this.integralbv = integralbv;
	}

	public void setIntegralov(String integralov) {
		this.integralov = integralov;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setUnpaidNum(String unpaidNum) {
		this.unpaidNum = unpaidNum;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public void setUtypeName(String utypeName) {
		this.utypeName = utypeName;
	}

	@Override
	public String toString() {
		// String concatenation prints the order list through its elements' toString and the
		// account object through its own, so the output grows with the number of orders.
		return "MemberAbout [username=" + username + ", user_sn=" + userSn
				+ ", shop_name=" + shopName + ", email=" + email
				+ ", telphone=" + telphone + ", mb_email=" + mbEmail
				+ ", mb_telphone=" + mbTelphone + ", pym=" + pym + ", av_sum="
				+ avSum + ", av_m=" + avM + ", update_time=" + updateTime
				+ ", rate=" + rate + ", integralav=" + integralav
				+ ", integralbv=" + integralbv + ", integralov=" + integralov
				+ ", order_num=" + orderNum + ", unpaid_num=" + unpaidNum
				+ ", utype=" + utype + ", utype_name=" + utypeName
				+ ", reg_time=" + regTime + ", extend_date=" + extendDate
				+ ", order_count=" + orderCount + ", shippedOrderList="
				+ shippedOrderList + ", myShaklee=" + myShaklee + "]";
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public void setExtendDate(String extendDate) {
		this.extendDate = extendDate;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	/**
	 * The member's live level and points (MbStateQueryActivity). No reply parsed in the app carries
	 * it, so it stays null.
	 */
	private MemberPointState memberPointState;

	public MemberPointState getMemberPointState() {
		return memberPointState;
	}
}
