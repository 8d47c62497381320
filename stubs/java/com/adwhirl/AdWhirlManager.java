/*
 * Stand-in for the AdWhirl ad SDK, which can't be had here: no ad configuration is fetched.
 */
package com.adwhirl;

public class AdWhirlManager {

	public static void setConfigExpireTimeout(long timeoutMillis) {
	}
}
