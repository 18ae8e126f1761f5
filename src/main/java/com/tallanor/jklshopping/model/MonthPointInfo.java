/*
 * Serializable record of one month's points from the resultList array of the points reply: year,
 * month, and the sub_point and rem_point values, all kept as strings.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class MonthPointInfo implements Serializable {
	private String year;
	private String month;
	private String subPoint;
	private String remPoint;
	
	public String getYear() {
		return year;
	}
	
	public void setYear(String year) {
		this.year = year;
	}
	
	public String getMonth() {
		return month;
	}
	
	public void setMonth(String month) {
		this.month = month;
	}
	
	public String getSubPoint() {
		return subPoint;
	}
	
	public void setSubPoint(String subPoint) {
		this.subPoint = subPoint;
	}
	
	public String getRemPoint() {
		return remPoint;
	}
	
	public void setRemPoint(String remPoint) {
		this.remPoint = remPoint;
	}

	@Override
	public String toString() {
		// The label reads MonthJiabiInfo and the keys yyyy and mm follow the JSON names, not the
		// field names.
		return "MonthJiabiInfo [yyyy=" + year + ", mm=" + month
				+ ", sub_point=" + subPoint + ", rem_point=" + remPoint + "]";
	}
}
