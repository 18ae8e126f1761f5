/*
 * Holds one delivery address as strings: a serial key, three region levels, the street address, a
 * phone number and a receiver name. AddressListResponse creates one per resultList entry and fills
 * it through the setters, mapping the JSON keys area1, area1_1 and area1_1_1 to province, city and
 * district in that order.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class AddressInfo implements Serializable {
	/**
	 * Serial key copied unchanged from the JSON field sn; it is never parsed as a number here.
	 */
	private String sn;
	private String province;
	private String city;
	private String district;
	private String address;
	private String tel;
	private String receiver;
	
	public AddressInfo() {
		super();
	}

	public AddressInfo(String sn, String province, String city, String district,
			String address, String tel, String receiver) {
		this.sn = sn;
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		this.tel = tel;
		this.receiver = receiver;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
	
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getReceiver() {
		return receiver;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	@Override
	public String toString() {
		// Labels province, city and district with their JSON key names area1, area1_1 and
		// area1_1_1 rather than with the field names.
		return "AddressInfo [sn=" + sn + ", area1=" + province
				+ ", area1_1=" + city + ", area1_1_1="
				+ district + ", address=" + address
				+ ", tel=" + tel + ", receiver="
				+ receiver + "]";
	}
	
}
