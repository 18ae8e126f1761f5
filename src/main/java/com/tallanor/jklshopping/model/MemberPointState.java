package com.tallanor.jklshopping.model;

import java.io.Serializable;

/**
 * A member's live level and points, shown by MbStateQueryActivity.
 */
public class MemberPointState implements Serializable {
	private String mbKind;
	private String monthUseMoney;
	private String rankMsg;
	private String yymm;
	private String usePoint;
	private String overPoint;
	private String lpNum;
	private String lastTime;

	public String getMbKind() {
		return mbKind;
	}

	public String getMonthUseMoney() {
		return monthUseMoney;
	}

	public String getRankMsg() {
		return rankMsg;
	}

	public String getYymm() {
		return yymm;
	}

	public String getUsePoint() {
		return usePoint;
	}

	public String getOverPoint() {
		return overPoint;
	}

	public String getLpNum() {
		return lpNum;
	}

	public String getLastTime() {
		return lastTime;
	}
}
