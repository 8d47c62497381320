/*
 * Stores and reads boolean flags in one private preferences file, the same file the watch list and
 * the message queue use; a key never written reads as false.
 */
package com.calrerel.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's preferences.
 */
public class DataUtil {
	public static final String PREFERENCES = "calrerel";

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes at once, so the flag is stored before the call returns.
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}
}
