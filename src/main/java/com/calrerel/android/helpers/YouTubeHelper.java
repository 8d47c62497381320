package com.calrerel.android.helpers;

import com.calrerel.android.Top10Session;
import com.calrerel.android.util.StringUtil;
import com.calrerel.common.model.AppContentResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The YouTube row of the fan screen: a video search for the app content's YouTube keyword.
 */
public class YouTubeHelper {
	public static final String YOUTUBE_SEARCH_URL = "http://gdata.youtube.com/feeds/api/videos?v=2&q=";

	/** The search feed URL, or null when the app content names no keyword. */
	public static String getSearchApiUrl() {
		String keyword = getKeyword();
		if (StringUtil.isEmpty(keyword)) {
			return null;
		}
		try {
			return YOUTUBE_SEARCH_URL + URLEncoder.encode(keyword.trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return YOUTUBE_SEARCH_URL + keyword.trim();
		}
	}

	/** The row's name: the keyword, else the app's name. */
	public static String getTitle() {
		String keyword = getKeyword();
		return StringUtil.isEmpty(keyword) ? Top10Session.getAppName() : keyword;
	}

	private static String getKeyword() {
		return Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_FEED_YOUTUBE_KEYWORD);
	}
}
