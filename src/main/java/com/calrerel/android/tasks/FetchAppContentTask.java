/*
 * Requests the app content for one package from the content server with a GET to the content path.
 * The raw reply text, or any exception, goes to the listener.
 */
package com.calrerel.android.tasks;

import android.app.Activity;

import com.calrerel.android.AppConstants;
import com.calrerel.common.listeners.ResponseListener;
import com.calrerel.common.util.HTTPUtil;
import com.calrerel.common.util.ServerTask;

import java.util.HashMap;

/**
 * Fetches the app's content for the package from the content server.
 */
public class FetchAppContentTask extends ServerTask {
	public String packageName;

	public FetchAppContentTask(Activity activity, String packageName, HashMap<String, String> reqParams, ResponseListener listener) {
		super(activity, reqParams, listener);
		this.packageName = packageName;
	}

	public void runTask() {
		HTTPUtil util = new HTTPUtil();
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			// The caller's parameters are copied first, so any package key among them is
			// overwritten by the task's own package.
			params.putAll(getReqParams());
			params.put("package", packageName);
			String response = util.request("content", params, "GET", null, AppConstants.CONTENT_SERVER_URL);
			getResponseListener().onComplete(response);

		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}

	public String toString() {
		return "FetchAppContentTask";
	}
}
