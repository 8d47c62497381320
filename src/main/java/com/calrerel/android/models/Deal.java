package com.calrerel.android.models;

import java.util.List;
import java.util.Map;

/**
 * An app offered on the screens. A tag list holds summaries with the description; the deal call
 * adds the try URL and the media (screenshots). A deal without an id is a padding slot.
 */
public class Deal {
	public String deal_id;
	public String title;
	public String description;
	public String publisher;
	public String pkg_name;
	public String try_url;
	public String disp_price;
	public String thumbnail_url;
	public String large_thumbnail_url;
	public List<Map<String, String>> media;

	public Deal() {
	}

	public String getDeal_id() {
		return deal_id;
	}

	public String getId() {
		return deal_id;
	}

	public String getPkg_name() {
		return pkg_name;
	}

	public String getDisp_price() {
		return disp_price;
	}

	/** Only the deal call sends the media list. */
	public boolean isComplete() {
		return media != null;
	}

	public boolean isEmptyDeal() {
		return deal_id == null;
	}

	public String getPrimaryThumbnailUrl() {
		return thumbnail_url;
	}

	/** The detail views ask for the large icon where the deal has one. */
	public String getPrimaryThumbnailUrl(boolean large) {
		return large && large_thumbnail_url != null ? large_thumbnail_url : thumbnail_url;
	}

	public Map<String, String> getPrimaryMedia() {
		return getMedia(0);
	}

	public Map<String, String> getSecondaryMedia() {
		return getMedia(1);
	}

	public String getPrimaryThumbnailMedia() {
		return getPrimaryMedia() == null ? null : getPrimaryMedia().get("thumbnail_url");
	}

	public String getSecondaryThumbnailMedia() {
		return getSecondaryMedia() == null ? null : getSecondaryMedia().get("thumbnail_url");
	}

	private Map<String, String> getMedia(int index) {
		return media != null && media.size() > index ? media.get(index) : null;
	}
}
