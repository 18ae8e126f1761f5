/*
 * Holds one service point record as strings: number, name, phone and address.
 * CompanyInfoListResponse fills these from the keys service_no, service_name, tel and address.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
	private String serviceNo;
	private String serviceName;
	private String tel;
	private String address;
	
	public CompanyInfo() {
		super();
	}
	
	public String getServiceNo() {
		return serviceNo;
	}
	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	/**
	 * tel and address can be set but are read back only through toString.
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	@Override
	public String toString() {
		return "CompanyInfo [service_no=" + serviceNo + ", service_name="
				+ serviceName + ", tel=" + tel + ", address=" + address + "]";
	}
	
}
