package com.calrerel.android;

/**
 * Application-wide constants.
 */
public final class AppConstants {

	// The default duration of animation.
	public static final int ANIMATION_DURATION = 800;

	// The default delay time of notification.
	public static final int NOTIFICATION_DELAY = 5000;

	// Max 15 seconds for the animation timeout...
	public static final int LOADING_ANIMATION_MAX_MILLISECONDS = 15000;

	// The build mode of application. Mainly defined two versions:
	// 1. Production version. 2. QA version
	final static String MODE_PRODUCTION = "production";
	final static String MODE_QA = "qa";

	/**
	 * This is not final. It is set once in the static block below, before FLURRY_KEY reads it.
	 */
	static String MODE;

	static final String MODE_BUILD = "production";

	// The prefix of application's publisher URL in Android market.
	public static final String APP_PUBLISHER_MARKET_URL_PREFIX = "http://market.android.com/developer?pub=";

	// The prefix of application's URL in Android market.
	public static final String MARKET_URL_PREFIX = "http://market.android.com/details?id=";

	// The content server: tag deal lists, deals and app content.
	public static final String CONTENT_SERVER_URL = "http://api.calrerel.com/topten/";

	// UTF-8 encoding
	public static final String UTF8_ENCODING = "UTF-8";

	/**
	 * The keys for preferences
	 */

	public static final String KEY_SHOW_EXIT_MESSAGE = "ShowExitMessage";
	/**
	 * These strings are the stored preference names. Renaming one leaves values saved under the
	 * old name unread.
	 */
	public static final String KEY_INSTALL_APPS = "InstallApps";
	public static final String KEY_TELL_FRIENDS = "TellFriends";
	public static final String KEY_SEE_MORE_APPS = "SeeMoreApps";
	public static final String KEY_SHOW_RATE_MESSAGE_BEFORE = "ShowRateMessage";
	public static final String KEY_SHOWED_RATE_MESSAGE_BEFORE = "DisplayedRateMessage";


	public static final String ITEM_TYPE_YOUTUBE = "youtube";
	public static final String ITEM_TYPE_TWITTER = "twitter";
	public static final String ITEM_TYPE_GOOGLE_NEWS = "googlenews";
	public static final String ITEM_TYPE_FLICKR = "flickr";
	public static final String ITEM_TYPE_YAHOO_NEWS = "yahoonews";
	public static final String ITEM_TYPE_PHOTOBUCKET = "photobucket";
	public static final String ITEM_TYPE_BLOG_RSS = "blogrss";
	public static final String ITEM_TYPE_EMBED_CONTENT = "embed";

	static {
		// MODE_BUILD is "production", which does not contain the text "MODE_BUILD", so MODE
		// becomes "production". Only a value containing that text falls back to QA.
		if (!MODE_BUILD.contains("MODE_BUILD")) {
			MODE = MODE_BUILD;
		} else {
			MODE = MODE_QA;
		}
	}

	// The Flurry analytics key for different modes.
	private static final String FLURRY_KEY_PRODUCTION = "";
	private static final String FLURRY_KEY_QA = "YOUR_FLURRY_QA_KEY";
	/**
	 * This must stay below the static block. Static fields initialise in textual order, so above
	 * it MODE would still be null and equals would throw.
	 */
	final static String FLURRY_KEY = (MODE.equals(MODE_PRODUCTION)) ? FLURRY_KEY_PRODUCTION
			: FLURRY_KEY_QA;

	// Adwhirl publisher key
	final static String ADWHIRL_KEY = "YOUR_ADWHIRL_KEY";

	// Enable ads in the application or not.
	public final static boolean ENABLE_ADS = true;



}
