/*
 * Performs one GET of the feed at rssUrl with the caller's request parameters. It reports the
 * response text to onComplete, or any exception thrown by the request to onException.
 */
package com.calrerel.android.tasks;

import android.content.Context;

import com.calrerel.common.listeners.ResponseListener;
import com.calrerel.common.util.HTTPUtil;
import com.calrerel.common.util.ServerTask;

import java.util.HashMap;
import java.util.Map;

public class RSSTask extends ServerTask {
	/**
	 * A complete feed address, used as the request base with an empty path, so nothing is appended
	 * to it.
	 */
	public String rssUrl = "";
	
	public RSSTask(Context context, Map<String, String> reqParams, ResponseListener listener, String rssUrl) {
		super(context, reqParams, listener);
		this.rssUrl = rssUrl;
	}

	public void runTask() {
		HTTPUtil util = new HTTPUtil();
		HashMap<String, String> params = new HashMap<String, String>();
		
		try {
			params.putAll(getReqParams());
			String response = util.request("", params, "GET", null, rssUrl);
			getResponseListener().onComplete(response);
			
		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}
	
	public String toString() {
		return "RSSTask";
	}
}
