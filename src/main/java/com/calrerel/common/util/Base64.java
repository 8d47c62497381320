package com.calrerel.common.util;

public class Base64 {

	/** Standard Base64 text of the bytes. */
	public static String encodeBytes(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
}
