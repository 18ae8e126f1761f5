/*
 * Serializable record for one entry of the mb_list array, built by MemberAboutResponse through its
 * setters; all eight values stay as server strings.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class MemberInfo implements Serializable {
	/**
	 * Each mb_list item is added as read, with no check for repeats, so the same member number can
	 * appear more than once.
	 */
	private String mbNo;
	private String pv;
	private String avM;
	private String idKind;
	private String ov;
	private String gv;
	/**
	 * sjyPv and yjjhPv are required on each item here, unlike the same keys on the account object,
	 * which default to empty.
	 */
	private String sjyPv;
	private String yjjhPv;
	
	public String getMbNo() {
		return mbNo;
	}
	
	public void setMbNo(String mbNo) {
		this.mbNo = mbNo;
	}
	
	public String getPv() {
		return pv;
	}
	
	public void setPv(String pv) {
		this.pv = pv;
	}
	
	public String getAvM() {
		return avM;
	}
	
	public void setAvM(String avM) {
		this.avM = avM;
	}
	
	public String getIdKind() {
		return idKind;
	}
	
	public void setIdKind(String idKind) {
		this.idKind = idKind;
	}
	
	public String getOv() {
		return ov;
	}
	
	public void setOv(String ov) {
		this.ov = ov;
	}
	
	public String getSjyPv() {
		return sjyPv;
	}
	
	public void setGv(String gv) {
		this.gv = gv;
	}
	
	public String getYjjhPv() {
		return yjjhPv;
	}
	
	public void setSjyPv(String sjyPv) {
		this.sjyPv = sjyPv;
	}
	
	public void setYjjhPv(String yjjhPv) {
		this.yjjhPv = yjjhPv;
	}

	@Override
	public String toString() {
		// Labels use the JSON key names, so printed output can be matched against the reply
		// directly.
		return "MemberInfo [mb_no=" + mbNo + ", pv=" + pv + ", av_m=" + avM
				+ ", id_kind=" + idKind + ", ov=" + ov + ", gv=" + gv
				+ ", sjy_pv=" + sjyPv + ", yjjh_pv=" + yjjhPv + "]";
	}
}
