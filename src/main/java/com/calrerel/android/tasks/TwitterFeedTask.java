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
		HashMap<String, String> b = new HashMap<String, String>();

		try {
			b.putAll(getReqParams());
			String s;
			// Full URLs are fetched as given. Any other value is taken as a user name, whose
			// timeline RSS is fetched.
			if (ChannelName.startsWith("http://") || ChannelName.startsWith("https://")) {
				s = util.request("", b, "GET", null, ChannelName);
			} else {
				s = util.request(URLEncoder.encode(ChannelName.trim(), "UTF-8") + ".rss", b, "GET", null, TWITTER_TIMELINE_URL_BASE);
			}
			getResponseListener().onComplete(s);

		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}

	public String toString() {
		return "TwitterFeedTask";
	}
}
