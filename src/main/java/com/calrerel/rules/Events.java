package com.calrerel.rules;

import android.content.Context;
import android.util.Log;

import com.calrerel.common.helpers.AppList;

import java.util.Map;

/**
 * The app's rules for what the user does.
 */
public class Events {
	private static final String TAG = "Events";
	public static final String DATA_APP_NAME = "appname";

	public static enum Event {
		INTENT_INSTALL_APP,
		APP_INSTALLED
	}

	/** INTENT_INSTALL_APP puts the app named by DATA_APP_NAME on the watch list. */
	public static void processevent(Context context, Event event, Map<String, String> data) {
		Log.d(TAG, event + " " + data);
		if (event == Event.INTENT_INSTALL_APP) {
			AppList.addApp(context, data.get(DATA_APP_NAME));
		}
	}
}
