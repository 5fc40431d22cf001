/*
 * Pins the exact toString layout of NetReqFeeData, which prints its fields in order and embeds
 * each NetReqChrgDetail's own toString inside list brackets.
 */
package com.wellebex.epay.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class NetReqFeeDataTest {

	/**
	 * Builds a charge detail from its three strings.
	 */
	private NetReqChrgDetail detail(String chrgCode, String chrgName, String amt) {
		NetReqChrgDetail detail = new NetReqChrgDetail();
		detail.setChrgCode(chrgCode);
		detail.setChrgName(chrgName);
		detail.setAmt(amt);
		return detail;
	}

	@Test
	public void toStringShowsRequestAndDetails() {
		NetReqFeeData data = new NetReqFeeData();
		data.seteBillCode("B1");
		data.setOrgUnicode("ORG");
		data.setSum("3.50");
		data.setChrgDetail(Arrays.asList(detail("01", "water", "1.50"), detail("02", "power", "2.00")));
		// The unset note1 and note2 print as null, and the list's toString separates the details
		// with a comma and a space.
		assertEquals("NetReqFeeData [eBillCode=B1, orgUnicode=ORG, sum=3.50, note1=null, note2=null, chrgDetail=["
				+ "NetReqChrgDetail [chrgCode=01, chrgName=water, amt=1.50], "
				+ "NetReqChrgDetail [chrgCode=02, chrgName=power, amt=2.00]]]", data.toString());
	}
}
