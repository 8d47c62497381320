/*
 * Requests one deal by its id from the content server's deal path. The raw reply text goes to the
 * listener, or the exception if the request fails.
 */
package com.calrerel.android.tasks;

import android.content.Context;

import com.calrerel.android.AppConstants;
import com.calrerel.android.models.Deal;
import com.calrerel.common.listeners.ResponseListener;
import com.calrerel.common.util.HTTPUtil;
import com.calrerel.common.util.ServerTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the whole deal from the content server.
 */
public class ShowDealTask extends ServerTask {
	public Deal deal;

	/**
	 * The raw Map handed to the superclass is what the unchecked suppression covers.
	 */
	@SuppressWarnings("unchecked")
	public ShowDealTask(Context context, Map reqParams, Deal deal, ResponseListener listener) {
		super(context, reqParams, listener);
		this.deal = deal;
	}

	public void runTask() {
		HTTPUtil util = new HTTPUtil();
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			params.putAll(getReqParams());
			// Added after the caller's parameters, so the deal's own id replaces any deal_id key
			// passed in.
			params.put("deal_id", deal.getDeal_id());
			String response = util.request("deal", params, "GET", null, AppConstants.CONTENT_SERVER_URL);
			getResponseListener().onComplete(response);

		} catch (Exception e) {
			getResponseListener().onException(e);
		}
	}

	public String toString() {
		return "ShowDealTask";
	}
}
