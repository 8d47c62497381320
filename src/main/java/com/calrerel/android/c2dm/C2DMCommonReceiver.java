/*
 * Handles two C2DM broadcast actions. A registration result either stores the id in the shared
 * preferences under KEY_REGISTRATION_ID or logs the error extra. A received push hands its message
 * extra to MessageQueue. Any other action is ignored.
 */
package com.calrerel.android.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calrerel.common.helpers.MessageQueue;
import com.calrerel.common.util.DataUtil;

/**
 * Receives the C2DM intents. A pushed message's name is queued, so the next resume of a main
 * screen shows its dialog; a registration id is kept.
 */
public class C2DMCommonReceiver extends BroadcastReceiver {
	public static final String TAG = "C2DMReceiver";
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	public static final String EXTRA_MESSAGE = "message";
	public static final String KEY_REGISTRATION_ID = "c2dm_registration_id";

	protected final String senderId;

	public C2DMCommonReceiver(String senderId) {
		this.senderId = senderId;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_REGISTRATION.equals(intent.getAction())) {
			String registrationId = intent.getStringExtra("registration_id");
			// A registration intent without an id is the failure case. The error extra is only
			// logged, so an id stored earlier stays in place.
			if (registrationId != null) {
				DataUtil.getPreferences(context).edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
			} else {
				Log.w(TAG, "Registration failed: " + intent.getStringExtra("error"));
			}
		} else if (ACTION_RECEIVE.equals(intent.getAction())) {
			String message = intent.getStringExtra(EXTRA_MESSAGE);
			Log.d(TAG, "Received message " + message);
			// A push with no message extra is logged but never queued.
			if (message != null) {
				MessageQueue.pushMessage(context, message);
			}
		}
	}
}
