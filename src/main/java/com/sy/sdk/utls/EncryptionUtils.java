/*
 * Returns the lower-case hex MD5 of a string's UTF-8 bytes, 32 characters long.
 */
package com.sy.sdk.utls;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionUtils {
	public static String getMD5(String s) throws NoSuchAlgorithmException {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
			// Setting bit 0x100 keeps the leading zero: byte 0x0a becomes "10a", then "0a".
			sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
		}
		return sb.toString();
	}
}
