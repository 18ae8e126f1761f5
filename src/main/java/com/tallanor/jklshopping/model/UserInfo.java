/*
 * Holds member account data as strings. UserInfoResponse sets token, mbName, idKindSo, realIdKind
 * and point from the reply. It does not set userName or password, so those two stay null unless
 * other code calls their setters.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private String userName;
	private String password;
	private String mbName;
	private String token;
	private String idKindSo;
	private String realIdKind;
	/**
	 * point is kept as a string and is not parsed as a number here.
	 */
	private String point;
	
	public UserInfo() {
		super();
	}

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getMbName() {
		return mbName;
	}
	public void setMbName(String mbName) {
		this.mbName = mbName;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getIdKindSo() {
		return idKindSo;
	}
	public void setIdKindSo(String idKindSo) {
		this.idKindSo = idKindSo;
	}
	public String getRealIdKind() {
		return realIdKind;
	}
	public void setRealIdKind(String realIdKind) {
		this.realIdKind = realIdKind;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	@Override
	public String toString() {
		return "UserInfo [userName=" + userName + ", password=" + password
				+ ", mb_name=" + mbName + ", token=" + token + ", id_kind_so="
				+ idKindSo + ", real_id_kind=" + realIdKind + ", point=" + point
				+ "]";
	}
	
}
