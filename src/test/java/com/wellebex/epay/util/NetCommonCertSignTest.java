/*
 * Round-trips NetCommonCertSign with a fresh RSA key pair whose keys are Base64-encoded by the
 * class's own helper. Data is signed with the private key string and checked with the public one,
 * and a malformed key string must raise an exception.
 */
package com.wellebex.epay.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;

public class NetCommonCertSignTest {

	@Test
	public void signThenVerify() throws Exception {
		KeyPairGenerator keygen = KeyPairGenerator.getInstance("RSA");
		keygen.initialize(1024);
		KeyPair keys = keygen.genKeyPair();
		String pubkeyStr = NetCommonCertSign.encodeBase64String(keys.getPublic().getEncoded());
		String prikeyStr = NetCommonCertSign.encodeBase64String(keys.getPrivate().getEncoded());
		String sign = NetCommonCertSign.getSign4Jschina(prikeyStr, "data:123456");
		assertTrue(NetCommonCertSign.verifyKeyPairSign4Jschina(pubkeyStr, sign, "data:123456"));
		// The same signature over different data must fail verification.
		assertFalse(NetCommonCertSign.verifyKeyPairSign4Jschina(pubkeyStr, sign, "data:654321"));
	}

	@Test(expected = Exception.class)
	public void badPrivateKeyThrows() throws Exception {
		NetCommonCertSign.getSign4Jschina("not a key", "data:123456");
	}
}
