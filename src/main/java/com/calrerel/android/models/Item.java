package com.calrerel.android.models;

/**
 * One entry of a feed row on the fan screen. The type is kept as given, since callers compare it
 * by reference with the type literals.
 */
public class Item {
	public static enum MediaAspectRatio {
		WIDE,
		TALL
	}

	private final String title;
	private final String thumb_url;
	private final String description;
	private final int layout;
	private final String type;
	private final String link;
	private MediaAspectRatio mediaAspectRatio;

	public Item(String title, String thumb_url, String description, int layout, String type, String link) {
		this.title = title;
		this.thumb_url = thumb_url;
		this.description = description;
		this.layout = layout;
		this.type = type;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public String getDescription() {
		return description;
	}

	public String getLink() {
		return link;
	}

	public String getType() {
		return type;
	}

	public void setMediaAspectRatio(MediaAspectRatio mediaAspectRatio) {
		this.mediaAspectRatio = mediaAspectRatio;
	}
}
