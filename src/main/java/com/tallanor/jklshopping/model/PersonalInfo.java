/*
 * Serializable holder for a member's profile, filled by PersonalInfoResponse with each value kept
 * as a string, plus two Consignee objects. The profile keys come from the reply's "info" object,
 * while consigneeH and consignee are built from the separate "consignee_h" and "consignee"
 * objects. sex, avSum, avM, mbTelphone, mbEmail, pym, rate and userType have setters but no
 * getters, so they surface only in toString.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class PersonalInfo implements Serializable {

	private String mbNo;
	private String mbName;
	private String idKind;
	private String pgDate;
	private String extendDate;
	private String bossId;
	private String mate;
	private String mateBossId;
	private String sex;
	private String birthday;
	private String email;
	private String tel3;
	private String tel21;
	private String tel2;
	/**
	 * Set from the reply's "consignee_h" object (post_no1, area1, area1_1); null when that object
	 * was empty.
	 */
	private Consignee consigneeH;
	/**
	 * Set from "consignee" (post_no2, area2, area2_1); null when that object was empty.
	 */
	private Consignee consignee;
	/**
	 * PersonalInfoResponse never calls the flat setters postNo1 through area2Sub; it puts those
	 * keys into consigneeH and consignee instead. These fields and their getters therefore return
	 * null after parsing unless a caller sets them.
	 */
	private String postNo1;
	private String area1;
	private String area1Sub;
	private String postNo2;
	private String area2;
	private String area2Sub;
	private String avSum;
	private String avM;
	private String mbTelphone;
	private String mbEmail;
	private String pym;
	private String rate;
	private String userType;
	
	/**
	 * Leaves every field null until the setters run.
	 */
	public PersonalInfo() {
		
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
	
	public String getMbNo() {
		return mbNo;
	}

	public void setMbNo(String mbNo) {
		this.mbNo = mbNo;
	}

	public void setConsigneeH(Consignee consigneeH) {
		this.consigneeH = consigneeH;
	}

	public String getMbName() {
		return mbName;
	}
	
	public void setMbName(String mbName) {
		this.mbName = mbName;
	}

	public void setConsignee(Consignee consignee) {
		this.consignee = consignee;
	}

	public String getIdKind() {
		return idKind;
	}
	
	public void setIdKind(String idKind) {
		this.idKind = idKind;
	}

	public String getPgDate() {
		return pgDate;
	}

	public void setPgDate(String pgDate) {
		this.pgDate = pgDate;
	}

	public String getExtendDate() {
		return extendDate;
	}
	
	public void setExtendDate(String extendDate) {
		this.extendDate = extendDate;
	}

	public String getBossId() {
		return bossId;
	}
	
	public void setBossId(String bossId) {
		this.bossId = bossId;
	}

	public String getMate() {
		return mate;
	}

	public void setMate(String mate) {
		this.mate = mate;
	}

	public String getMateBossId() {
		return mateBossId;
	}

	public void setMateBossId(String mateBossId) {
		this.mateBossId = mateBossId;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTel3() {
		return tel3;
	}

	public void setTel3(String tel3) {
		this.tel3 = tel3;
	}

	/**
	 * Null when the reply's consignee_h object was empty, so check before reading its parts.
	 */
	public Consignee getConsigneeH() {
		return consigneeH;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Consignee getConsignee() {
		return consignee;
	}

	public void setTel21(String tel21) {
		this.tel21 = tel21;
	}

	/**
	 * Holds the "tel2_1" key, a separate value from tel2.
	 */
	public String getTel21() {
		return tel21;
	}

	public void setTel2(String tel2) {
		this.tel2 = tel2;
	}

	public String getTel2() {
		return tel2;
	}

	public void setPostNo1(String postNo1) {
		this.postNo1 = postNo1;
	}

	public String getArea1Sub() {
		return area1Sub;
	}

	public void setArea1(String area1) {
		this.area1 = area1;
	}

	public String getPostNo1() {
		return postNo1;
	}

	public void setPostNo2(String postNo2) {
		this.postNo2 = postNo2;
	}

	public String getArea1() {
		return area1;
	}

	public void setArea2(String area2) {
		this.area2 = area2;
	}

	public String getPostNo2() {
		return postNo2;
	}

	public void setArea1Sub(String area1Sub) {
		this.area1Sub = area1Sub;
	}

	public String getArea2() {
		return area2;
	}

	public void setArea2Sub(String area2Sub) {
		this.area2Sub = area2Sub;
	}

	public String getArea2Sub() {
		return area2Sub;
	}

	public void setAvSum(String avSum) {
		this.avSum = avSum;
	}

	public void setAvM(String avM) {
		this.avM = avM;
	}

	public void setMbTelphone(String mbTelphone) {
		this.mbTelphone = mbTelphone;
	}

	public void setMbEmail(String mbEmail) {
		this.mbEmail = mbEmail;
	}

	public void setPym(String pym) {
		this.pym = pym;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	@Override
	public String toString() {
		// Labels use the JSON key names, so pgDate prints as pg_date2, birthday as birthday2 and
		// tel21 as tel2_1. Both Consignee fields print through string concatenation, showing their
		// toString or null.
		return "Personal [mb_no=" + mbNo + ", mb_name=" + mbName
				+ ", id_kind=" + idKind + ", pg_date2=" + pgDate
				+ ", extend_date=" + extendDate + ", boss_id=" + bossId
				+ ", mate=" + mate + ", mate_boss_id=" + mateBossId
				+ ", sex=" + sex + ", birthday2=" + birthday + ", email="
				+ email + ", tel3=" + tel3 + ", tel2_1=" + tel21 + ", tel2="
				+ tel2 + ", consignee_h=" + consigneeH + ", consignee="
				+ consignee + ", post_no1=" + postNo1 + ", area1=" + area1
				+ ", area1_1=" + area1Sub + ", post_no2=" + postNo2
				+ ", area2=" + area2 + ", area2_1=" + area2Sub + ", av_sum="
				+ avSum + ", av_m=" + avM + ", mb_telphone=" + mbTelphone
				+ ", mb_email=" + mbEmail + ", pym=" + pym + ", rate=" + rate
				+ ", user_type=" + userType + "]";
	}
	
}
