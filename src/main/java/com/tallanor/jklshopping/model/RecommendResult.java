/*
 * Holds the result of a recommend request as seven strings: a member number and pass, plus the
 * name, receiver, phone, address and post values of a ser record. RecommendResultResponse fills
 * all seven from top-level keys of the reply.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class RecommendResult implements Serializable {
	private String joinMbNo;
	private String joinMbPass;
	/**
	 * serName has a setter but no getter; it is read back only in toString.
	 */
	private String serName;
	private String serReceiver;
	private String serTel;
	private String serAddress;
	private String serPost;

	public RecommendResult() {
		super();
	}

	public String getJoinMbNo() {
		return joinMbNo;
	}

	public void setJoinMbNo(String joinMbNo) {
		this.joinMbNo = joinMbNo;
	}

	public String getJoinMbPass() {
		return joinMbPass;
	}

	public void setJoinMbPass(String joinMbPass) {
		this.joinMbPass = joinMbPass;
	}

	public String getSerReceiver() {
		return serReceiver;
	}

	public void setSerName(String serName) {
		this.serName = serName;
	}

	public String getSerTel() {
		return serTel;
	}

	public void setSerReceiver(String serReceiver) {
		this.serReceiver = serReceiver;
	}

	public String getSerAddress() {
		return serAddress;
	}

	public void setSerTel(String serTel) {
		this.serTel = serTel;
	}

	public String getSerPost() {
		return serPost;
	}

	public void setSerAddress(String serAddress) {
		this.serAddress = serAddress;
	}

	public void setSerPost(String serPost) {
		this.serPost = serPost;
	}

	@Override
	public String toString() {
		// Labels each value with its snake_case JSON key, such as join_mb_no or ser_post, rather
		// than the field name.
		return "RecommendResult [join_mb_no=" + joinMbNo + ", join_mb_pass="
				+ joinMbPass + ", ser_name=" + serName + ", ser_receiver="
				+ serReceiver + ", ser_tel=" + serTel + ", ser_address="
				+ serAddress + ", ser_post=" + serPost + "]";
	}

	
}
