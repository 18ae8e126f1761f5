package com.tallanor.jklshopping.model;

import java.io.Serializable;
import java.util.List;

/**
 * Point totals of a member plus the per-month rows (MonthlyPointRecord) shown by MyPointActivity.
 */
public class PointSummary implements Serializable {
	private String allAddPoint;
	private String allChgPoint;
	private String willExpPoint;
	private String allPoint;
	private List monthlyRecords;

	public String getAllAddPoint() {
		return allAddPoint;
	}

	public String getAllChgPoint() {
		return allChgPoint;
	}

	public String getWillExpPoint() {
		return willExpPoint;
	}

	public String getAllPoint() {
		return allPoint;
	}

	public List getMonthlyRecords() {
		return monthlyRecords;
	}
}
