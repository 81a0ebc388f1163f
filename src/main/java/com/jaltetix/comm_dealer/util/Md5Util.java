/*
 * Hashes strings to lowercase hexadecimal MD5. A static block checks once, at class load, that the
 * MD5 algorithm exists and reports its absence through Logger.
 */
package com.jaltetix.comm_dealer.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	static {
		try {
			MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			Logger.error("MD5FileUtil messagedigest初始化失败", e.toString());
		}
	}
	
	public static String md5(String s) {

		try {
			byte []data = s.getBytes("utf8");

			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(data);
			byte[] bytes = messageDigest.digest();
			StringBuilder result = new StringBuilder(bytes.length << 1);

			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0x0f after the shift removes the sign extension of negative bytes.
				// For example, byte 0xAB gives 'a' then 'b', so the 16 digest bytes become 32
				// characters.
				result.append(Character.forDigit((bytes[i] >> 4) & 0x0f, 16));
				result.append(Character.forDigit(bytes[i] & 0x0f, 16));
			}

			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// This is reached only when MD5 or UTF-8 is unavailable. A null s throws from getBytes and
		// is not caught.
		return "";
	}
}
