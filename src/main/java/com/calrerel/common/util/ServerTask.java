package com.calrerel.common.util;

import android.content.Context;

import com.calrerel.common.listeners.ResponseListener;

import java.util.Map;

/**
 * A call to a server, run on one of the session's executors. runTask hands the reply or the
 * failure to the listener.
 */
public abstract class ServerTask implements Runnable {
	protected final Context context;
	private final Map<String, String> reqParams;
	private final ResponseListener responseListener;

	public ServerTask(Context context, Map<String, String> reqParams, ResponseListener responseListener) {
		this.context = context;
		this.reqParams = reqParams;
		this.responseListener = responseListener;
	}

	public Map<String, String> getReqParams() {
		return reqParams;
	}

	public ResponseListener getResponseListener() {
		return responseListener;
	}

	public abstract void runTask();

	public void run() {
		runTask();
	}
}
