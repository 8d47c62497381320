/*
 * Fetches a feed for a channel value and passes the raw reply, or the exception, to the listener.
 * A full URL is requested as it stands; any other value is taken as a user name and turned into
 * that user's timeline RSS path under the base URL.
 */
package com.calrerel.android.tasks;

import android.app.Activity;

import com.calrerel.common.listeners.ResponseListener;
import com.calrerel.common.util.HTTPUtil;
import com.calrerel.common.util.ServerTask;

import java.net.URLEncoder;
import java.util.HashMap;

public class TwitterFeedTask extends ServerTask {
	public static final String TWITTER_TIMELINE_URL_BASE = "http://twitter.com/statuses/user_timeline/";
	public String ChannelName = "";

	public TwitterFeedTask(Activity activity, HashMap<String, String> reqParams, ResponseListener listener, String ChannelName) {
		super(activity, reqParams, listener);
		this.ChannelName = ChannelName;
	}

	public void runTask() {
		HTTPUtil util = new HTTPUtil();
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			params.putAll(getReqParams());
			String response;
			// Full URLs are fetched as given. Any other value is taken as a user name, whose
			// timeline RSS is fetched.
			if (ChannelName.startsWith("http://") || ChannelName.startsWith("https://")) {
				response = util.request("", params, "GET", null, ChannelName);
			} else {
				// The name is trimmed and URL-encoded before .rss is appended. For example, " some
				// user " becomes some+user.rss.
				response = util.request(URLEncoder.encode(ChannelName.trim(), "UTF-8") + ".rss", params, "GET", null, TWITTER_TIMELINE_URL_BASE);
			}
			getResponseListener().onComplete(response);

		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}

	public String toString() {
		return "TwitterFeedTask";
	}
}
