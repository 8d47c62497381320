/*
 * Requests the deals tagged with one keyword from the content server's tags path. The raw reply,
 * or any exception, goes to the listener.
 */
package com.calrerel.android.tasks;

import android.app.Activity;

import com.calrerel.android.AppConstants;
import com.calrerel.common.listeners.ResponseListener;
import com.calrerel.common.util.HTTPUtil;
import com.calrerel.common.util.ServerTask;

import java.util.HashMap;

/**
 * Fetches the list of deals tagged with the keyword from the content server.
 */
public class TagDealListTask extends ServerTask {
	public String keyword;

	public TagDealListTask(Activity activity, HashMap<String, String> reqParams, ResponseListener listener, String keyword) {
		super(activity, reqParams, listener);
		this.keyword = keyword;
	}

	public void runTask() {
		HTTPUtil util = new HTTPUtil();
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			params.putAll(getReqParams());
			// Set after the caller's parameters are copied, so the task's keyword replaces any tag
			// value passed in.
			params.put("tag", keyword);
			String response = util.request("tags", params, "GET", null, AppConstants.CONTENT_SERVER_URL);
			getResponseListener().onComplete(response);

		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}

	public String toString() {
		return "TagDealListTask";
	}
}
