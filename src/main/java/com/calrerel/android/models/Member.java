/*
 * Holds one member's per-service keywords, page URLs and a profile thumbnail URL as mutable
 * strings. The constructor fills every field except flickr_url and derives thumb_url from the
 * Twitter keyword, so the thumbnail is fixed when the object is built. Every other method is a
 * plain getter or setter over one field.
 */
package com.calrerel.android.models;

public class Member {
	private String name = null;
	private String youtube_url = null;
	private String twitter_keyword = null;
	private String photobucket_keyword = null;
	private String yahoonews_keyword = null;
	private String yahoonews_channel = null;
	private String tag_embed_keyword = null;
	private String blog_url = null;
	/**
	 * Not a constructor parameter, so it stays null until setFlickr_url is called.
	 */
	private String flickr_url = null;
	private String thumb_url = null;

	/**
	 * Argument order matters: yahoonews_channel comes before yahoonews_keyword, the reverse of the
	 * field order, and both are Strings, so swapped arguments compile and quietly swap the two
	 * values.
	 */
	public Member(String name, String youtube_url, String twitter_keyword, String photobucket_keyword, String yahoonews_channel, String yahoonews_keyword, String tag_embed_keyword, String blog_url) {
		this.name = name;
		// Built once from the Twitter keyword, inserted without encoding. A null keyword becomes
		// the literal text null inside the URL, and a later setTwitter_keyword does not rebuild
		// it.
		this.thumb_url = "http://api.twitter.com/1/users/profile_image?method=GET&screen_name=" + twitter_keyword + "&size=bigger";
		this.youtube_url = youtube_url;
		this.twitter_keyword = twitter_keyword;
		this.photobucket_keyword = photobucket_keyword;
		this.yahoonews_keyword = yahoonews_keyword;
		this.yahoonews_channel = yahoonews_channel;
		this.tag_embed_keyword = tag_embed_keyword;
		this.blog_url = blog_url;
	}

	/**
	 * This accessor pair is named for a keyword but reads and writes the youtube_url field.
	 */
	public String getYoutube_keyword() {
		return youtube_url;
	}

	public void setYoutube_keyword(String youtube_keyword) {
		this.youtube_url = youtube_keyword;
	}

	public String getTwitter_keyword() {
		return twitter_keyword;
	}

	public void setTwitter_keyword(String twitter_keyword) {
		this.twitter_keyword = twitter_keyword;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}

	public String getPhotobucket_keyword() {
		return photobucket_keyword;
	}

	public void setPhotobucket_keyword(String photobucket_keyword) {
		this.photobucket_keyword = photobucket_keyword;
	}

	public String getYahoonews_keyword() {
		return yahoonews_keyword;
	}

	public void setYahoonews_keyword(String yahoonews_keyword) {
		this.yahoonews_keyword = yahoonews_keyword;
	}

	public String getYahoonews_channel() {
		return yahoonews_channel;
	}

	public void setYahoonews_channel(String yahoonews_channel) {
		this.yahoonews_channel = yahoonews_channel;
	}

	public String getTag_embed_keyword() {
		return tag_embed_keyword;
	}

	public void setTag_embed_keyword(String tag_embed_keyword) {
		this.tag_embed_keyword = tag_embed_keyword;
	}

	public String getBlog_url() {
		return blog_url;
	}

	public void setBlog_url(String blog_url) {
		this.blog_url = blog_url;
	}

	public String getFlickr_url() {
		return flickr_url;
	}

	public void setFlickr_url(String flickr_url) {
		this.flickr_url = flickr_url;
	}
}
