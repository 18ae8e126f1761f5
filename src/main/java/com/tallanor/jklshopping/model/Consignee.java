/*
 * Stores three strings, postNo, area and subArea, each with a setter. The getters getProvince,
 * getCity and getDetail return postNo, area and subArea in that order.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class Consignee implements Serializable {
	private String postNo;
	private String area;
	private String subArea;
	
	public Consignee() {
		super();
	}

	public String getProvince() {
		return postNo;
	}
	public void setPostNo(String postNo) {
		this.postNo = postNo;
	}
	public String getCity() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getDetail() {
		return subArea;
	}
	public void setSubArea(String subArea) {
		this.subArea = subArea;
	}

	@Override
	public String toString() {
		// Labels postNo, area and subArea as post_no, area and area_1.
		return "Consignee [post_no=" + postNo + ", area=" + area
				+ ", area_1=" + subArea + "]";
	}
}
