/*
 * Hashes a string with a fixed salt appended using MD5, rendering the 16-byte digest as 32
 * lowercase hex characters through toHex and byteToHex.
 */
package com.galravik.xfuli.utils;

import java.security.MessageDigest;

public class Md5Utils {
	private final static String[] HEX_DIGITS = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	private static String SALT = "SALT_PLACEHOLDER";// 盐值
	

	/**
	 * 返回md5(msg+盐值)的十六进制串 <br/>
	 */
	public static String md5(String msg) {
		String ret = null;
		try {
			// A null msg makes this constructor throw; the catch swallows it and null is returned.
			StringBuffer sb = new StringBuffer(msg).append(SALT);
			String password = new String(sb);
			ret = password;
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] res = md.digest(password.getBytes());
			ret = toHex(res);
		} catch (Exception e) {

		}
		return ret;

	}

	public static String toHex(byte[] b) { // byte数组转十六进制串
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			buffer.append(byteToHex(b[i]));
		}
		return buffer.toString();
	}

	private static String byteToHex(byte b) {
		int n = b;
		// Bytes are signed, so adding 256 maps -1 to 255, which splits into 15 and 15 and gives
		// ff.
		if (n < 0) {
			n += 256;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}
}
