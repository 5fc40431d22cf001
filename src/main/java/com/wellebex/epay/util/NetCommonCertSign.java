/*
 * Signs text with an RSA private key using MD5withRSA and checks such signatures with the matching
 * public key. Keys travel as Base64 strings, PKCS#8 for the private key and X.509 for the public
 * one. Signature bytes are Base64-encoded twice when signing and decoded twice when verifying, so
 * each method accepts only the other's format. getSecSign runs the round trip: it generates a
 * fresh key pair, prints both keys, signs a sample string and prints whether it verifies.
 */
package com.wellebex.epay.util;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.apache.commons.codec.binary.Base64;

public class NetCommonCertSign {
  	
	/*
	 * 密钥算法
	 */
	private static final String KEY_ALGORITHM = "RSA";//RSA
	
	/*
	 * 加签算法
	 */
	public static final String MD5_RSA_SIGN_ALGORITHMS = "MD5withRSA";//MD5withRSA
	private static final String SECURERANDOM_SEED = "RSA";

	public static void main(String[] args) {
		getSecSign();
	}
	
	/**
	 * 获取加密的私钥，公钥及其加密签名信息
	 */
	public static void getSecSign(){
		try {
			//获取加密算法、密钥生成器的实例
			KeyPairGenerator keygen=KeyPairGenerator.getInstance(KEY_ALGORITHM);
			//随机数发生器
			SecureRandom secureRandom=new SecureRandom();
			secureRandom.setSeed(SECURERANDOM_SEED.getBytes());
			// 1024-bit modulus, which makes each raw signature 128 bytes.
			keygen.initialize(1024);                  //密钥长度1024
			//生成一个密钥
			KeyPair keys=keygen.genKeyPair();
			//获取到公共密钥
			PublicKey pubkey=keys.getPublic();
			//获取到私有密钥
			PrivateKey prikey=keys.getPrivate();
			//将生成的公共密钥和私有密钥保存为String变量
			String pubkeyStr = encodeBase64String(pubkey.getEncoded());
			String prikeyStr = encodeBase64String(prikey.getEncoded());
			
			System.out.println("pubkeyStr:"+pubkeyStr);
			System.out.println("prikeyStr:"+prikeyStr);
			
			// Signs and verifies the same text with the freshly made pair, so a working setup
			// prints true.
			String sign = NetCommonCertSign.getSign4Jschina(prikeyStr,"data:123456");
			System.out.println("sign:"+sign);
			boolean verified = NetCommonCertSign.verifyKeyPairSign4Jschina(pubkeyStr,sign, "data:123456");
			System.out.println("IST:"+verified);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 使用私钥签名数据
	 * @param priKey 私钥
	 * @param unsignedContent 待签名的数据
	 * @return 两次base64编码后的签名
	 * @throws Exception
	 */
	public static String getSign4Jschina(String priKey,String unsignedContent) throws Exception {
		try {
			//解密由base64编码的私钥
			byte[] privateKeyBinary = decodeBase64(priKey);
			//构造PKCS8EncodedKeySpec对象
			PKCS8EncodedKeySpec pkcs8KeySpec=new PKCS8EncodedKeySpec(privateKeyBinary);
			//获取私钥匙工厂的实例
			KeyFactory keyFactory=KeyFactory.getInstance(KEY_ALGORITHM);
			//根据PKCS8EncodedKeySpec对象获取私钥
			PrivateKey privateKey=keyFactory.generatePrivate(pkcs8KeySpec);
			
			//获取签名算法实例
			Signature signature=Signature.getInstance(MD5_RSA_SIGN_ALGORITHMS);
			//根据私钥初始化
			signature.initSign(privateKey);
			//输入要签名的数据
			signature.update(unsignedContent.getBytes());
			//生成签名字节
			byte[] signedBinary =signature.sign();
			// The 128-byte signature from a 1024-bit key becomes roughly 172 Base64 characters,
			// and those characters are Base64-encoded once more.
			return encodeBase64String(encodeBase64String(signedBinary).getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			// Any key-parsing or signing failure is rethrown with the original exception as its
			// cause.
			throw new Exception("签名出错!",e);
		}
	}
	
	/**
	 * 使用公钥验签
	 * @param pubKey 公钥
	 * @param signedContent 两次base64编码后的签名
	 * @param unsignedContent 原始数据
	 * @return 验签是否通过
	 * @throws Exception
	 */
	public static boolean verifyKeyPairSign4Jschina(String pubKey,String signedContent,String unsignedContent) throws Exception{
		try {
		    //解密由base64编码签名
			byte[] dataBinary = decodeBase64(decodeBase64(signedContent));
			//解密由base64编码的公钥
			byte[] publicKeyBinary = decodeBase64(pubKey);
			//构造X509EncodedKeySpec对象
			X509EncodedKeySpec keySpec=new X509EncodedKeySpec(publicKeyBinary);
			//获取公钥匙工厂的实例
			KeyFactory keyFactory=KeyFactory.getInstance(KEY_ALGORITHM);
			//根据X509EncodedKeySpec对象获取公钥
			PublicKey publicKey=keyFactory.generatePublic(keySpec);
			
			//获取签名算法实例
			Signature signature=Signature.getInstance(MD5_RSA_SIGN_ALGORITHMS);
			//初始化验证签名的公钥
			signature.initVerify(publicKey);
			//输入要签名的数据
			signature.update(unsignedContent.getBytes());
			// A wrong signature or changed text gives false; only malformed input or keys throw.
			return signature.verify(dataBinary);
			
		} catch (Exception e) {
		    e.printStackTrace();
		    throw new Exception("123999签名出错!",e);
		}
	}
	
	/*
	 * 以下是加密的进行的二进制转字符串编码
	 */
	public static String encodeBase64String(byte[] binaryData) {
	    // The helpers below delegate to commons-codec Base64.
	    return Base64.encodeBase64String(binaryData);
	}
	public static byte[] encodeBase64(byte[] binaryData) {
	    return Base64.encodeBase64(binaryData);
	}
	public static byte[] decodeBase64(String binaryData) {
        return Base64.decodeBase64(binaryData);
    }
	public static byte[] decodeBase64(byte[] binaryData) {
        return Base64.decodeBase64(binaryData);
    }
	

}
