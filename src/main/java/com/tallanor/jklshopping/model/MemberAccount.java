/*
 * Serializable holder for a member's account figures, all kept as strings, plus two raw lists,
 * orderList and memberInfoList, whose element type the class does not fix. Every field has a
 * setter, but only av, pv, gv, mbA, mbB, mbC, memberInfoList, avM and avSum have getters. The
 * other fields can be read back only through toString. Nothing here parses or checks a value, so
 * numbers arrive and leave as the text they were set with.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;
import java.util.List;

public class MemberAccount implements Serializable {

	private String status;    //status
	private String token;    //token
	private String statusCode;
	private String msg;
	private String idKind;    //id_kind
	private String trueGradeClass;    //true_grade_class
	private String av;    //av
	private String bv;    //bv
	private String bonus;    //bonus
	private String pv;    //pv
	private String gv;    //gv
	private String ov;    //ov
	private String mbA;    //mb_a
	private String mbB;    //mb_b
	private String mbC;    //mb_c
	/**
	 * Raw List: elements come back as Object, so readers must cast them, and each list stays null
	 * until its setter runs.
	 */
	private List orderList;
	private List memberInfoList;
	private String avM;    //av_m
	private String avSum;    //av_sum
	private String sjyPv;    //sjy_pv
	private String yjjhPv;    //yjjh_pv
	/**
	 * Counts and rate are kept as raw strings, so callers must parse them and handle null or
	 * non-numeric text themselves.
	 */
	private String totalOrderNum;    //total_order_num
	private String totalUnpaidNum;    //total_unpaid_num
	private String rate;
	
	
	public String getAv() {
		return av;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setOrderList(List orderList) {
		this.orderList = orderList;
	}
	
	public String getPv() {
		return pv;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public void setMemberInfoList(List memberInfoList) {
		this.memberInfoList = memberInfoList;
	}
	
	public String getGv() {
		return gv;
	}
	
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	
	public String getMbA() {
		return mbA;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public String getMbB() {
		return mbB;
	}
	
	public void setIdKind(String idKind) {
		this.idKind = idKind;
	}
	
	public String getMbC() {
		return mbC;
	}
	
	public void setTrueGradeClass(String trueGradeClass) {
		this.trueGradeClass = trueGradeClass;
	}
	
	/**
	 * Returns the stored reference itself, so a caller that changes the list changes this object's
	 * list too.
	 */
	public List getMemberInfoList() {
		return memberInfoList;
	}

	public void setAv(String av) {
		this.av = av;
	}

	public String getAvM() {
		return avM;
	}

	public void setBv(String bv) {
		this.bv = bv;
	}

	public String getAvSum() {
		return avSum;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public void setGv(String gv) {
		this.gv = gv;
	}

	public void setOv(String ov) {
		this.ov = ov;
	}

	public void setMbA(String mbA) {
		this.mbA = mbA;
	}

	public void setMbB(String mbB) {
		this.mbB = mbB;
	}

	public void setMbC(String mbC) {
		this.mbC = mbC;
	}

	public void setAvM(String avM) {
		this.avM = avM;
	}

	public void setAvSum(String avSum) {
		this.avSum = avSum;
	}

	public void setSjyPv(String sjyPv) {
		this.sjyPv = sjyPv;
	}

	public void setYjjhPv(String yjjhPv) {
		this.yjjhPv = yjjhPv;
	}

	public void setTotalOrderNum(String totalOrderNum) {
		this.totalOrderNum = totalOrderNum;
	}

	public void setTotalUnpaidNum(String totalUnpaidNum) {
		this.totalUnpaidNum = totalUnpaidNum;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	@Override
	public String toString() {
		// Joins every field into one line under snake_case labels, printing both lists through
		// their own toString and any unset field as null.
		return "MyShaklee [status=" + status + ", token=" + token
				+ ", statuscode=" + statusCode + ", msg=" + msg + ", id_kind="
				+ idKind + ", true_grade_class=" + trueGradeClass + ", av="
				+ av + ", bv=" + bv + ", bonus=" + bonus + ", pv=" + pv
				+ ", gv=" + gv + ", ov=" + ov + ", mb_a=" + mbA + ", mb_b="
				+ mbB + ", mb_c=" + mbC + ", orderList=" + orderList
				+ ", memberInfoList=" + memberInfoList + ", av_m=" + avM
				+ ", av_sum=" + avSum + ", sjy_pv=" + sjyPv + ", yjjh_pv="
				+ yjjhPv + ", total_order_num=" + totalOrderNum
				+ ", total_unpaid_num=" + totalUnpaidNum + ", rate=" + rate
				+ "]";
	}
	
}
