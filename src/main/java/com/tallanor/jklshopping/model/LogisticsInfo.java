/*
 * Plain serializable holder for an order's logistics record: order number, a jitName string and a
 * telephone, all kept as strings and set only through setters.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class LogisticsInfo implements Serializable {
	private String ordNo;
	private String jitName;
	private String tel;
	public String getOrdNo() {
		return ordNo;
	}
	
	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}
	
	public String getJitName() {
		return jitName;
	}
	
	public void setJitName(String jitName) {
		this.jitName = jitName;
	}
	
	public String getTel() {
		return tel;
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}

	@Override
	public String toString() {
		return "LogisticsInfo [ord_no=" + ordNo + ", jit_name=" + jitName
				+ ", tel=" + tel + "]";
	}
}
