package com.calrerel.common.model;

import java.util.Map;

/**
 * The app's content as the content server sends it (and as the app ships it by default): its
 * texts, and key/value data naming the tags and feeds the screens show.
 */
public class AppContentResponse {
	public static final String KEY_FLURRY = "flurry_key";
	public static final String KEY_ADWHIRL = "adwhirl_key";
	public static final String KEY_TAG_APPS = "tag_apps";
	public static final String KEY_TAG_RELATED = "tag_related";
	public static final String KEY_TAG_RELATED_ALT = "tag_related_alt";
	public static final String KEY_TAG_EMBED = "tag_embed";
	public static final String KEY_FEED_TWITTER_URL = "feed_twitter_url";
	public static final String KEY_FEED_NEWS_KEYWORD = "feed_news_keyword";
	public static final String KEY_FEED_NEWS_CHANNEL = "feed_news_channel";
	public static final String KEY_FEED_PHOTOBUCKET_URL = "feed_photobucket_url";
	public static final String KEY_FEED_BLOG_URL = "feed_blog_url";
	public static final String KEY_FEED_FLICKR_URL = "feed_flickr_url";
	public static final String KEY_FEED_YOUTUBE_KEYWORD = "feed_youtube_keyword";

	private String title;
	private String package_name;
	private String description;
	private String publisher;
	private String publisher_email;
	private String ui_template_type;
	private Map<String, String> data;

	public String getTitle() {
		return title;
	}

	public String getPackageName() {
		return package_name;
	}

	public String getDescription() {
		return description;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getPublisherEmail() {
		return publisher_email;
	}

	public String getUITemplateType() {
		return ui_template_type;
	}

	/** Returns the value stored under key, or null. */
	public String getStringDataByKey(String key) {
		return data == null ? null : data.get(key);
	}

	@Override
	public String toString() {
		return "AppContentResponse{title=" + title + ", package_name=" + package_name + ", publisher=" + publisher
				+ ", ui_template_type=" + ui_template_type + ", data=" + data + "}";
	}
}
