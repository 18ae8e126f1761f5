package com.tallanor.jklshopping.model;

import java.io.Serializable;

/**
 * One month of a member's points: sales, card kind (mb_kind code), recommendation and LP plan.
 */
public class MonthlyPointRecord implements Serializable {
	private String yyyy;
	private String mm;
	private String sumSalesMoney;
	private String sumSalesPoint;
	private String mbKind;
	private String sumRecommendPoint;
	private String sumLpMoney;
	private String sumLpPoint;

	public String getYyyy() {
		return yyyy;
	}

	public String getMm() {
		return mm;
	}

	public String getSumSalesMoney() {
		return sumSalesMoney;
	}

	public String getSumSalesPoint() {
		return sumSalesPoint;
	}

	public String getMbKind() {
		return mbKind;
	}

	public String getSumRecommendPoint() {
		return sumRecommendPoint;
	}

	public String getSumLpMoney() {
		return sumLpMoney;
	}

	public String getSumLpPoint() {
		return sumLpPoint;
	}
}
