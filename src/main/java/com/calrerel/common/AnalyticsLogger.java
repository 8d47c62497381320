/*
 * Forwards named events to the analytics agent, each with the package as its only parameter. The
 * log helpers differ only in the event name they pass.
 */
package com.calrerel.common;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the app's analytics events to the analytics client, keyed by the app's analytics key.
 */
public class AnalyticsLogger {
	private static String apiKey;

	public static void initialize(Context context, String pkg, String key) {
		// Only the key is kept. initialize must run before onStartSession, which opens the agent
		// session with that key.
		apiKey = key;
	}

	public static void onAppStarted(Context context, String pkg) {
		otherEvents("app_started", pkg);
	}

	public static void onStartSession(Context context, String pkg) {
		FlurryAgent.onStartSession(context, apiKey);
	}

	public static void onStop(Context context, String pkg) {
		// Ends the agent session that onStartSession opened for the same context.
		FlurryAgent.onEndSession(context);
	}

	public static void onPause(String pkg) {
		otherEvents("pause", pkg);
	}

	public static void onResume(String pkg) {
		otherEvents("resume", pkg);
	}

	public static void logFeedback(String pkg) {
		otherEvents("feedback", pkg);
	}

	public static void logShare(String pkg) {
		otherEvents("share", pkg);
	}

	public static void logAbout(String pkg) {
		otherEvents("about", pkg);
	}

	public static void logAppInstalled(String pkg) {
		otherEvents("app_installed", pkg);
	}

	public static void otherEvents(String event, String pkg) {
		// A fresh map is built for each call, so each event carries only its own package.
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("package", pkg);
		FlurryAgent.logEvent(event, parameters);
	}
}
