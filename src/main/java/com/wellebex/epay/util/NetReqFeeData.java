/*
 * Data holder for a fee request: a bill code, an organization code, a total kept as text, two
 * free-form notes and a list of charge detail items, each read and written through its getter and
 * setter.
 */
package com.wellebex.epay.util;

import java.util.List;

public class NetReqFeeData {
	private String eBillCode;
	private String orgUnicode;
	/**
	 * Kept as text with no parsing or range check.
	 */
	private String sum;
	private String note1;
	private String note2;
	private List<NetReqChrgDetail> chrgDetail;
	public String geteBillCode() {
		return eBillCode;
	}
	public void seteBillCode(String eBillCode) {
		this.eBillCode = eBillCode;
	}
	public String getOrgUnicode() {
		return orgUnicode;
	}
	public void setOrgUnicode(String orgUnicode) {
		this.orgUnicode = orgUnicode;
	}
	public String getSum() {
		return sum;
	}
	public void setSum(String sum) {
		this.sum = sum;
	}
	public String getNote1() {
		return note1;
	}
	public void setNote1(String note1) {
		this.note1 = note1;
	}
	public String getNote2() {
		return note2;
	}
	public void setNote2(String note2) {
		this.note2 = note2;
	}
	public List<NetReqChrgDetail> getChrgDetail() {
		return chrgDetail;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show through this object.
	 */
	public void setChrgDetail(List<NetReqChrgDetail> chrgDetail) {
		this.chrgDetail = chrgDetail;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NetReqFeeData [eBillCode=");
		builder.append(eBillCode);
		builder.append(", orgUnicode=");
		builder.append(orgUnicode);
		builder.append(", sum=");
		builder.append(sum);
		builder.append(", note1=");
		builder.append(note1);
		builder.append(", note2=");
		builder.append(note2);
		builder.append(", chrgDetail=");
		builder.append(chrgDetail);
		builder.append("]");
		return builder.toString();
	}
	
	
}
