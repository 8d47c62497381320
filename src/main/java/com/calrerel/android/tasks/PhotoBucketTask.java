/*
 * Fetches a photo RSS feed and passes the response text to the listener's onComplete, or any
 * exception to onException. The caller's request parameters are sent on both paths.
 */
package com.calrerel.android.tasks;

import android.content.Context;

import com.calrerel.common.listeners.ResponseListener;
import com.calrerel.common.util.HTTPUtil;
import com.calrerel.common.util.ServerTask;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PhotoBucketTask extends ServerTask {
	public String ChannelName = "";

	public PhotoBucketTask(Context context, Map<String, String> reqParams, ResponseListener listener, String ChannelName) {
		super(context, reqParams, listener);
		this.ChannelName = ChannelName;
	}

	public void runTask() {
		HTTPUtil util = new HTTPUtil();
		HashMap<String, String> params = new HashMap<String, String>();
		
		try {
			params.putAll(getReqParams());
			String response;
			if(ChannelName.startsWith("http://") || ChannelName.startsWith("https://")) {
				response = util.request("", params, "GET", null, ChannelName);
			} else {
				// A plain name is URL-encoded with the platform default charset into one path
				// segment under the feed host, so "my pics" requests my+pics/feed.rss.
				response = util.request(URLEncoder.encode(ChannelName) + "/feed.rss", params, "GET", null, "http://feed.photobucket.com/images/");		
			}			
			getResponseListener().onComplete(response);
			
		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}
	
	public String toString() {
		return "PhotoBucketTask";
	}
}
