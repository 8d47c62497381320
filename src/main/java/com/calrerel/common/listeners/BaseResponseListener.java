package com.calrerel.common.listeners;

import android.util.Log;

/**
 * Logs failures. Subclasses call JSONException or XMLException when a reply could not be parsed.
 */
public abstract class BaseResponseListener implements ResponseListener {
	private static final String TAG = "ResponseListener";

	public abstract void onComplete(String response);

	public void onException(Exception e) {
		Log.e(TAG, "Request failed", e);
	}

	public void JSONException(String response) {
		Log.e(TAG, "Could not parse JSON reply: " + response);
	}

	public void XMLException(String response) {
		Log.e(TAG, "Could not parse XML reply: " + response);
	}
}
