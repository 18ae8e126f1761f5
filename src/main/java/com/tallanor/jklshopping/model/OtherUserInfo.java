/*
 * Serializable holder for another user's sn, name and three id-kind strings, filled by
 * OtherUserInfoResponse on a successful reply. idKind and idKindSo have setters only. Of the three
 * kinds, only realIdKind can be read back outside toString.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class OtherUserInfo implements Serializable {

	private String otherUserSn;
	private String otherUserName;
	private String idKind;
	private String idKindSo;
	private String realIdKind;
	
	
	/**
	 * Leaves every field null until the parser sets all five.
	 */
	public OtherUserInfo() {
		
	}
	
	public String getOtherUserSn() {
		return otherUserSn;
	}

	public void setOtherUserSn(String otherUserSn) {
		this.otherUserSn = otherUserSn;
	}

	public String getOtherUserName() {
		return otherUserName;
	}

	public void setOtherUserName(String otherUserName) {
		this.otherUserName = otherUserName;
	}

	public String getRealIdKind() {
		return realIdKind;
	}

	public void setIdKind(String idKind) {
		this.idKind = idKind;
	}

	public void setIdKindSo(String idKindSo) {
		this.idKindSo = idKindSo;
	}

	public void setRealIdKind(String realIdKind) {
		this.realIdKind = realIdKind;
	}

	@Override
	public String toString() {
		return "OtherUserInfo [other_user_sn=" + otherUserSn
				+ ", other_user_name=" + otherUserName + ", id_kind=" + idKind
				+ ", id_kind_so=" + idKindSo + ", real_id_kind=" + realIdKind
				+ "]";
	}
	
}
