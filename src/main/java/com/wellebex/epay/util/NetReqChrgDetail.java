/*
 * Holds one charge line of a fee request as three strings (code, name and amount), and prints them
 * in bracketed field=value form that NetReqFeeData's own toString embeds for each detail.
 */
package com.wellebex.epay.util;

public class NetReqChrgDetail {
	private String chrgCode;
	private String chrgName;
	/**
	 * The amount is kept as text such as "1.50", so it is stored and printed exactly as given,
	 * with no parsing or rounding.
	 */
	private String amt;
	public String getChrgCode() {
		return chrgCode;
	}
	public void setChrgCode(String chrgCode) {
		this.chrgCode = chrgCode;
	}
	public String getChrgName() {
		return chrgName;
	}
	public void setChrgName(String chrgName) {
		this.chrgName = chrgName;
	}
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NetReqChrgDetail [chrgCode=");
		builder.append(chrgCode);
		builder.append(", chrgName=");
		builder.append(chrgName);
		builder.append(", amt=");
		builder.append(amt);
		builder.append("]");
		return builder.toString();
	}
}
