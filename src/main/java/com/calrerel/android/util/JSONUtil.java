package com.calrerel.android.util;

import android.util.Log;

import com.calrerel.android.Top10Session;
import com.calrerel.android.models.Deal;
import com.calrerel.android.models.IDDealResponse;
import com.calrerel.common.model.AppContentResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the content server's JSON replies. Each extract method returns null for a reply that does
 * not hold what it asks for.
 */
public class JSONUtil {
	private static final String TAG = "JSONUtil";
	private static final Gson gson = new Gson();

	private static class TagDealListResponse {
		List<Deal> deals;
	}

	/** The deals of a tag list reply, as a list that may be changed. */
	public static List<Deal> extractTagDealList(String response, Top10Session session) {
		try {
			TagDealListResponse reply = gson.fromJson(response, TagDealListResponse.class);
			return reply == null || reply.deals == null ? null : new ArrayList<Deal>(reply.deals);
		} catch (JsonParseException e) {
			Log.d(TAG, "Not a tag deal list", e);
			return null;
		}
	}

	public static Deal extractDeal(String response, Top10Session session) {
		try {
			IDDealResponse reply = gson.fromJson(response, IDDealResponse.class);
			return reply == null ? null : reply.getDeal();
		} catch (JsonParseException e) {
			Log.d(TAG, "Not a deal", e);
			return null;
		}
	}

	/** True for app content that parses and names its package. */
	public static boolean isValidResponse(String response) {
		try {
			AppContentResponse content = gson.fromJson(response, AppContentResponse.class);
			return content != null && !StringUtil.isEmpty(content.getPackageName());
		} catch (JsonParseException e) {
			return false;
		}
	}

	/** The phone copy of a deal: the same deal with its texts trimmed and null texts made empty. */
	public static Deal santizeDeal(Deal deal) {
		Deal copy = gson.fromJson(gson.toJson(deal), Deal.class);
		copy.title = clean(deal.title);
		copy.description = clean(deal.description);
		copy.publisher = clean(deal.publisher);
		return copy;
	}

	private static String clean(String text) {
		return text == null ? "" : text.trim();
	}
}
