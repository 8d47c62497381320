/*
 * Requests the feed at apiUrl with the caller's request parameters in a single GET with an empty
 * path. The response text goes to onComplete and any exception to onException.
 */
package com.calrerel.android.tasks;

import android.content.Context;

import com.calrerel.common.listeners.ResponseListener;
import com.calrerel.common.util.HTTPUtil;
import com.calrerel.common.util.ServerTask;

import java.util.HashMap;
import java.util.Map;

public class YoutubeChannelTask extends ServerTask {
	private static String TAG = "YoutubeChannelTask";
	/**
	 * A full request address; nothing is appended to it.
	 */
	public String apiUrl = "";
	
	public YoutubeChannelTask(Context context, Map<String, String> reqParams, ResponseListener listener, String apiUrl) {
		super(context, reqParams, listener);
		this.apiUrl = apiUrl;
	}

	public void runTask() {
		HTTPUtil util = new HTTPUtil();
		HashMap<String, String> params = new HashMap<String, String>();
		
		try {
			params.putAll(getReqParams());
			String response = util.request("", params, "GET", null, apiUrl);
			getResponseListener().onComplete(response);
			
		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}
	
	public String toString() {
		return "YoutubeChannelTask";
	}
	
}
