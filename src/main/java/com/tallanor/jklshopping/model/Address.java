/*
 * Holds two strings, sn and areaName, as a serializable value with plain getters and setters;
 * toString prints them under the labels sn and area_name.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class Address implements Serializable {

	private String sn;
	private String areaName;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	@Override
	public String toString() {
		return "Address [sn=" + sn + ", area_name=" + areaName + "]";
	}
	
}
