/*
 * Requests a news RSS feed in one of two modes and hands the response to the listener. A non-empty
 * channelName is trimmed and appended as a path to the channel base. Otherwise the trimmed
 * searchKeyword becomes the p parameter of a UTF-8 search request. The caller's request parameters
 * are sent in both modes.
 */
package com.calrerel.android.tasks;

import android.content.Context;

import com.calrerel.android.util.StringUtil;
import com.calrerel.common.listeners.ResponseListener;
import com.calrerel.common.util.HTTPUtil;
import com.calrerel.common.util.ServerTask;

import java.util.HashMap;
import java.util.Map;

public class YahooNewsTask extends ServerTask {
	public static final String YAHOO_CHANNEL_URL_BASE = "http://rss.news.yahoo.com/rss/";
	public static final String YAHOO_SEARCH_URL_BASE = "http://news.search.yahoo.com/news/rss";
	public String channelName = "";
	public String searchKeyword = "";

	public YahooNewsTask(Context context, Map<String, String> reqParams, ResponseListener listener, String channelName, String searchKeyword) {
		super(context, reqParams, listener);
		this.channelName = channelName;
		this.searchKeyword = searchKeyword;
	}

	public void runTask() {

		HTTPUtil util = new HTTPUtil();
		HashMap<String, String> params = new HashMap<String, String>();
		// This copy runs before the try block, so an exception here reaches the caller, not
		// onException.
		params.putAll(getReqParams());

		try {
			String response = null;
			if(!StringUtil.isEmpty(channelName)) {
				response = util.request(channelName.trim(), params, "GET", null, YAHOO_CHANNEL_URL_BASE);
			} else {
				// Reached only when channelName is empty; a null searchKeyword then throws here
				// and is reported through onException.
				params.put("p", searchKeyword.trim());
				params.put("eo","UTF-8");
				response = util.request("", params, "GET", null, YAHOO_SEARCH_URL_BASE);
			}
			getResponseListener().onComplete(response);

		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}

	public String toString() {
		return "YahooNewsTask";
	}
}
