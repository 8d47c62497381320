package com.calrerel.android.util;

public class StringUtil {

	/** True for null or blank text. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
