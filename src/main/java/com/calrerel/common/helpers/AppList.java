package com.calrerel.common.helpers;

import android.content.Context;

import com.calrerel.common.util.DataUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * The watch list: packages the user was sent to install, kept until they are seen installed.
 */
public class AppList {
	private static final String KEY_WATCH_LIST = "WatchList";

	/** A copy of the list, so callers may remove apps while they walk it. */
	public static synchronized Set<String> getWatchList(Context context) {
		return new HashSet<String>(DataUtil.getPreferences(context).getStringSet(KEY_WATCH_LIST, new HashSet<String>()));
	}

	public static synchronized void addApp(Context context, String packageName) {
		Set<String> list = getWatchList(context);
		list.add(packageName);
		DataUtil.getPreferences(context).edit().putStringSet(KEY_WATCH_LIST, list).commit();
	}

	/** Returns true when the app was on the list. */
	public static synchronized boolean removeApp(Context context, String packageName) {
		Set<String> list = getWatchList(context);
		if (!list.remove(packageName)) {
			return false;
		}
		DataUtil.getPreferences(context).edit().putStringSet(KEY_WATCH_LIST, list).commit();
		return true;
	}
}
