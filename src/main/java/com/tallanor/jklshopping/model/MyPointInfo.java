/*
 * Serializable points summary: four totals copied from the top level of the points reply plus an
 * optional list of MonthPointInfo, one per month entry.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;
import java.util.List;

public class MyPointInfo implements Serializable {
	private String allAddPoint;
	private String allChgPoint;
	private String willExpPoint;
	private String expPoint;
	/**
	 * Raw list of MonthPointInfo; null when resultList is empty, so callers must check before
	 * iterating.
	 */
	private List monthPointList;
	
	public String getAllAddPoint() {
		return allAddPoint;
	}
	
	public void setAllAddPoint(String allAddPoint) {
		this.allAddPoint = allAddPoint;
	}

	/**
	 * Stores the given list itself without copying.
	 */
	public void setMonthPointList(List monthPointList) {
		this.monthPointList = monthPointList;
	}
	
	public String getAllChgPoint() {
		return allChgPoint;
	}
	
	public void setAllChgPoint(String allChgPoint) {
		this.allChgPoint = allChgPoint;
	}
	
	public String getWillExpPoint() {
		return willExpPoint;
	}
	
	public void setWillExpPoint(String willExpPoint) {
		this.willExpPoint = willExpPoint;
	}
	
	public String getExpPoint() {
		return expPoint;
	}
	
	public void setExpPoint(String expPoint) {
		this.expPoint = expPoint;
	}
	
	public List getMonthPointList() {
		return monthPointList;
	}

	@Override
	public String toString() {
		// The label MyJiaBi and key monthJiabiInfoList differ from the class and field names; the
		// list prints through its elements' toString.
		return "MyJiaBi [all_add_point=" + allAddPoint + ", all_chg_point="
				+ allChgPoint + ", will_exp_point=" + willExpPoint
				+ ", exp_point=" + expPoint + ", monthJiabiInfoList="
				+ monthPointList + "]";
	}
}
