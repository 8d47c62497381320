/*
 * Answers whether the Wi-Fi or the mobile network is currently connected, using the connectivity
 * service.
 */
package com.calrerel.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceUtils {

	public static boolean haveWifiConnection(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	public static boolean haveMobileConnection(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_MOBILE);
	}

	private static boolean isConnected(Context context, int type) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getNetworkInfo(type);
		// A device without that network type yields null info, which counts as not connected.
		return info != null && info.isConnected();
	}
}
