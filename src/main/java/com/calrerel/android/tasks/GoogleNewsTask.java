/*
 * Fetches a news RSS feed and hands the raw response text to the listener. runTask either requests
 * a full URL held in ChannelName, or queries the fixed base URL with the caller's parameters plus
 * q=ChannelName and output=rss. The body goes to onComplete; any exception, including one from a
 * null ChannelName, goes to onException.
 */
package com.calrerel.android.tasks;

import android.content.Context;

import com.calrerel.common.listeners.ResponseListener;
import com.calrerel.common.util.HTTPUtil;
import com.calrerel.common.util.ServerTask;

import java.util.HashMap;
import java.util.Map;

public class GoogleNewsTask extends ServerTask {
	public static final String GOOGLE_NEWS_BASE_URL = "http://news.google.com/news";
	public String ChannelName = "";

	public GoogleNewsTask(Context context, Map<String, String> reqParams, ResponseListener listener, String ChannelName) {
		super(context, reqParams, listener);
		this.ChannelName = ChannelName;
	}

	public void runTask() {

		HTTPUtil util = new HTTPUtil();
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			String baseUrl = GOOGLE_NEWS_BASE_URL;
			if (ChannelName.startsWith("http://")) {
				baseUrl = ChannelName;
			} else {
				params.putAll(getReqParams());
				params.put("q", ChannelName);
				params.put("output", "rss");
			}
			String response = util.request("", params, "GET", null, baseUrl);
			getResponseListener().onComplete(response);

		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}

	public String toString() {
		return "GoogleNewsTask";
	}
}
