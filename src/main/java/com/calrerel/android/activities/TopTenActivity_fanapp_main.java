/*
 * Builds the fan app's main screen: a set of horizontal shelves filled from several web feeds and
 * tag-based app deal lists, plus a full-screen horizontal pager of WebViews for viewing one item
 * of a shelf in detail. onCreate copies the feed settings into the shared Top10Session, starts one
 * fetch task per non-empty setting, and each response listener stores its parsed items in the
 * session before posting to a Handler that adds tiles to the matching shelf on the main thread.
 * Tapping a tile stores the item and its list in the session and calls showDetailView, which
 * builds one WebView per item and renders only the focused page and its neighbours. scrollItem,
 * webViews and webClient are shared by the pager, the loader thread, the swipe handling and the
 * back handling.
 */
package com.calrerel.android.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrerel.android.AppConstants;
import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.android.dialogs.AppAlertDialog;
import com.calrerel.android.dialogs.DealItemDialog;
import com.calrerel.android.dialogs.InstallMoreApps;
import com.calrerel.android.dialogs.RateDialog;
import com.calrerel.android.dialogs.SeeMoreApps;
import com.calrerel.android.dialogs.TellFriends;
import com.calrerel.android.helpers.ImageLoaderHelper;
import com.calrerel.android.helpers.YouTubeHelper;
import com.calrerel.android.models.Deal;
import com.calrerel.android.models.Item;
import com.calrerel.android.models.Member;
import com.calrerel.android.tasks.GoogleNewsTask;
import com.calrerel.android.tasks.PhotoBucketTask;
import com.calrerel.android.tasks.RSSTask;
import com.calrerel.android.tasks.TagDealListTask;
import com.calrerel.android.tasks.TwitterFeedTask;
import com.calrerel.android.tasks.YoutubeChannelTask;
import com.calrerel.android.util.StringUtil;
import com.calrerel.android.util.XMLUtil;
import com.calrerel.common.AnalyticsLogger;
import com.calrerel.common.DeviceUtils;
import com.calrerel.common.helpers.MessageQueue;
import com.calrerel.common.helpers.ServerHelper;
import com.calrerel.common.listeners.BaseResponseListener;
import com.calrerel.common.model.AppContentResponse;
import com.calrerel.common.util.ContentUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopTenActivity_fanapp_main extends TopTenActivityBase {

	/**
	 * Log tag; the fling handler below logs under its own tag instead.
	 */
	public final static String TAG = "TopTenFan";
	
	/**
	 * Sentinel page: loadContentsFromData compares against this exact field and hides the view
	 * instead of loading it, so renderers must pass the field itself for pages outside the preload
	 * window.
	 */
	private final String BLANK_HTML = "<html><body style=\"margin: 0px; background-color: #FFFFFF;\"></body></html>";
	private final String BLANK_WHITE_HTML = "<html><body style=\"margin: 0px; background-color: #FFFFFF;\"></body></html>";
	/**
	 * Size of one detail page; with the side margins a page occupies 550 + 2 * 40 = 630 pixels of
	 * the horizontal scroller, the stride used to turn scroll offsets into page indices.
	 */
	public static final int WEBVIEW_HEIGHT = 350;
	public static final int WEBVIEW_WIDTH = 550;
	public static final int WEBVIEW_X_MARGIN = 40;
	private static final int WEBVIEW_COUNT = 20;
	/**
	 * A fling counts when the finger moves more than 5 pixels horizontally at over 300 pixels per
	 * second along x.
	 */
	private static final int SWIPE_MIN_DISTANCE = 5;
	private static final int SWIPE_THRESHOLD_VELOCITY = 300;

	// 0 = no preload
	private final int SCROLL_PRELOAD_DELTA = 2;
	private final int SCROLL_PRELOAD_DELTA_ONE = 1;
	private final int SCROLL_PRELOAD_DELTA_MINIMUM = 0;

	/**
	 * Index of the focused detail page in webViews and in the session's detail item list; it stays
	 * -1 when the tapped item's link matches no entry of the list.
	 */
	private int scrollItem;
	/**
	 * Pooled detail pages, added in position order so list index equals page position; the list
	 * only grows and is reused across detail lists.
	 */
	private final ArrayList<WebView> webViews = new ArrayList<WebView>();
	private HorizontalScrollView hScrollView;
	private ProgressDialog progDialog;
	private GestureDetector gestureDetector;
	/**
	 * Client attached to the focused page only; set to null when the progress dialog opens and
	 * polled by the loader thread to learn when that page finished loading.
	 */
	private CustomWebClient webClient;

	private View fanMainLayout;
	private LayoutInflater inflater;	
	/**
	 * Set once the display is wider than 1000 pixels and passed on to the deal dialog on phones.
	 */
	private boolean fanAppInLargeRes = false;

	/**
	 * Handles both the back key and the on-screen back buttons while the detail pager is open.
	 */
	private final Handler backHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final LinearLayout layout = (LinearLayout) findViewById(R.id.web_list_detail);
			// With the pager open it is hidden and every page is reloaded with an empty black
			// document, which stops any video or script still running in it; with the pager
			// already hidden the activity finishes.
			if (layout.getVisibility() == View.VISIBLE) {
				layout.setVisibility(View.GONE);
				final String html = "<html><head></head><body style=\"margin: 0px; background-color: #000000;\"></body></html>"; // stop
				for (int i = 0; i < webViews.size(); i++) {
					final WebView view = webViews.get(i);
					loadContentsFromData(view, html, "text/html");
				}
			} else {
				finish();
			}
		}
	};
	
	/**
	 * Runs on the main thread once the loader thread in showProgDialog stops waiting.
	 */
	private final Handler LoaderHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final LinearLayout layout = (LinearLayout) findViewById(R.id.web_list_detail);
			// INVISIBLE marks a pager just opened by showDetailView: it is scrolled to the focused
			// page first, then shown, so the user never sees it at position zero. For a scroll
			// between pages it is already VISIBLE and only the dialog is dismissed.
			if (layout.getVisibility() == View.INVISIBLE) {
				scrollToItem(scrollItem);
				try {
					// Blocks the main thread for half a second, giving the smooth scroll time to
					// move before the pager becomes visible.
					Thread.sleep(500);
				} catch (InterruptedException e) {}
				progDialog.dismiss();
				layout.setVisibility(View.VISIBLE);
			} else {
				progDialog.dismiss();
			}
		}
	};
	
	/**
	 * Fills the video shelf once YoutubeChannelListListener has stored the channel items in the
	 * session.
	 */
	private final Handler Youtubehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		    // Phones have a separate header and body to reveal; the tablet layout has one
		    // container and passes View.NO_ID, which setVisibility skips.
		    setVisibility(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.youtube_header_layout_phone : R.id.youtube_container, 
		    		Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.youtube_body_layout_phone : View.NO_ID);
			
			final TextView header = (TextView) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.youtube_header_phone : R.id.youtube_header);
			header.setText(YouTubeHelper.getTitle() + " Youtube Channel");
			
			final LinearLayout layout = (LinearLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.youtube_layout_phone : R.id.youtube_layout);
			final List<Item> items = Top10Session.getYoutube_channel_items();
			// Appends one 150x100 thumbnail per item to whatever the layout already holds; each
			// image is tagged with its URL before the loader is asked to fill it.
			for (final Item o : items) {
				ImageView image = new ImageView(layout.getContext());
				String image_url = o.getThumb_url();
				image.setTag(image_url);
				image.setBackgroundColor(getResources().getColor(R.color.black));
				imageLoader.DisplayImage(image_url, activity, image);
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 100);
				params.leftMargin = 10;
				params.rightMargin = 10;
				image.setLayoutParams(params);
				image.setScaleType(ScaleType.FIT_CENTER);
				image.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Without Flash support a dialog is shown and the detail pager is not
						// opened.
						if (!isFlashAvailable()) {
							createFlashDialog(activity);
						} else {
							Top10Session.setDetail_view_item(o);
							Top10Session.setDetail_view_items(Top10Session.getYoutube_channel_items());
							showDetailView();
						}
					}
				});
				layout.addView(image);
			}
		}
	};

	/**
	 * Fills the Twitter shelf with one 150x120 black tile per feed item, holding the title and
	 * description as white text.
	 */
	private final Handler Twitterhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		    setVisibility(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.twitter_header_layout_phone : R.id.twitter_container, 
		    		Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.twitter_body_layout_phone : View.NO_ID);
			
			final TextView header = (TextView) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.twitter_header_phone : R.id.twitter_header);
			header.setText(Top10Session.getTwitter_channel_keyword() + " on Twitter");
			
			final LinearLayout layout = (LinearLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.twitter_layout_phone : R.id.twitter_layout);
			final List<Item> items = Top10Session.getTwitter_feed_items();
			for (final Item o : items) {
				final LinearLayout item_layout = new LinearLayout(layout.getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 120);
				params.leftMargin = 10;
				params.rightMargin = 10;
				item_layout.setLayoutParams(params);
				item_layout.setBackgroundResource(R.color.black);
				item_layout.setOrientation(LinearLayout.VERTICAL);

				// One listener is shared by the title and the description, so a tap on either
				// opens the pager at this item with the whole feed as its list.
				final View.OnClickListener listener = new View.OnClickListener() {
					public void onClick(View v) {
						Top10Session.setDetail_view_item(o);
						Top10Session.setDetail_view_items(Top10Session.getTwitter_feed_items());
						showDetailView();
					}
				};
				
				final TextView title = new TextView(item_layout.getContext());
				params = new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT);
				title.setLayoutParams(params);
				title.setText(o.getTitle());
				title.setTextColor(Color.WHITE);
				title.setTextSize(11);
				title.setWidth(70);
				title.setBackgroundResource(R.color.black);
				title.setPadding(5, 2, 5, 2);
				title.setOnClickListener(listener);
				item_layout.addView(title);

				final TextView description = new TextView(item_layout.getContext());
				params = new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT);
				description.setLayoutParams(params);
				description.setText(o.getDescription());
				description.setTextColor(Color.WHITE);
				description.setTextSize(9);
				description.setWidth(140);
				description.setPadding(5, 0, 5, 2);
				description.setOnClickListener(listener);
				item_layout.addView(description);

				layout.addView(item_layout);
			}
		}
	};

	/**
	 * Fills the Photobucket shelf with thumbnails; unlike the video shelf, taps open the pager
	 * without a Flash check.
	 */
	private final Handler PhotoBuckethandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		    setVisibility(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.photobucket_header_layout_phone : R.id.photobucket_container, 
		    		Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.photobucket_body_layout_phone : View.NO_ID);
			
			final TextView header = (TextView) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.photobucket_header_phone : R.id.photobucket_header);
			header.setText(Top10Session.getPhotobucket_keyword() + " on Photobucket");
			
			final LinearLayout layout = (LinearLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.photobucket_layout_phone : R.id.photobucket_layout);
			final List<Item> items = Top10Session.getPhotobucket_channel_items();
			for (final Item o : items) {
				ImageView image = new ImageView(layout.getContext());
				String image_url = o.getThumb_url();
				image.setTag(image_url);
				image.setBackgroundColor(getResources().getColor(R.color.black));
				imageLoader.DisplayImage(image_url, activity, image);
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 100);
				params.leftMargin = 10;
				params.rightMargin = 10;
				image.setLayoutParams(params);
				image.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Top10Session.setDetail_view_item(o);
						Top10Session.setDetail_view_items(Top10Session.getPhotobucket_channel_items());
						showDetailView();
					}
				});
				layout.addView(image);
			}
		}
	};
	
	/**
	 * Fills the news shelf with 150x117 black tiles that show only the item title.
	 */
	private final Handler GoogleNewshandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		    setVisibility(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.google_news_header_layout_phone : R.id.google_news_container, 
		    		Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.google_news_body_layout_phone : View.NO_ID);
			
		    final TextView header = (TextView) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.google_news_header_phone : R.id.google_news_header);
			header.setText("Google News for " + Top10Session.getGoogle_news_channel_keyword());
			
			final LinearLayout layout = (LinearLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.google_news_layout_phone : R.id.google_news_layout);
			final List<Item> items = Top10Session.getGoogle_news_items();
			for (final Item o : items) {
				final LinearLayout item_layout = new LinearLayout(layout.getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 117);
				params.leftMargin = 10;
				params.rightMargin = 10;
				item_layout.setLayoutParams(params);
				item_layout.setBackgroundResource(R.color.black);
				item_layout.setOrientation(LinearLayout.VERTICAL);

				final View.OnClickListener listener = new View.OnClickListener() {
					public void onClick(View v) {
						Top10Session.setDetail_view_item(o);
						Top10Session.setDetail_view_items(Top10Session.getGoogle_news_items());
						showDetailView();
					}
				};
				
				final TextView title = new TextView(item_layout.getContext());
				params = new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT);
				title.setLayoutParams(params);
				title.setText(o.getTitle());
				title.setTextColor(Color.WHITE);
				title.setTextSize(10);
				title.setWidth(70);
				title.setBackgroundResource(R.color.black);
				title.setPadding(5, 2, 5, 2);
				title.setOnClickListener(listener);
				item_layout.addView(title);
				layout.addView(item_layout);
			}
		}
	};

	/**
	 * Serves both the blog and the Flickr shelves; RSSListener puts the hash of its item type in
	 * arg1, so the same string hashes here select the shelf. Any other arg1 is ignored.
	 */
	private final Handler RSShandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg. arg1 == "blogrss".hashCode()) {
			    setVisibility(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.blog_header_layout_phone : R.id.blog_container, 
			    		Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.blog_body_layout_phone : View.NO_ID);
				final TextView header = (TextView) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.blog_header_phone : R.id.blog_header);
				header.setText("Blog Feed");
				final LinearLayout layout = (LinearLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.blog_layout_phone : R.id.blog_layout);
				final List<Item> items = Top10Session.getBlog_items();
				for (final Item o : items) {
					final View.OnClickListener listener = new View.OnClickListener() {
						public void onClick(View v) {
							Top10Session.setDetail_view_item(o);
							Top10Session.setDetail_view_items(Top10Session.getBlog_items());
							showDetailView();
						}
					};
					renderRSSItem(layout, o, listener);
				}
				
			} else if (msg. arg1 == "flickr".hashCode()) {
			    setVisibility(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.flickr_header_layout_phone : R.id.flickr_container, 
			    		Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.flickr_body_layout_phone : View.NO_ID);

				final TextView header = (TextView) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.flickr_header_phone : R.id.flickr_header);
				header.setText("Flickr");
				final LinearLayout layout = (LinearLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.flickr_layout_phone : R.id.flickr_layout);
				final List<Item> items = Top10Session.getFlickr_items();
				for (final Item o : items) {
					final View.OnClickListener listener = new View.OnClickListener() {
						public void onClick(View v) {
							Top10Session.setDetail_view_item(o);
							Top10Session.setDetail_view_items(Top10Session.getFlickr_items());
							showDetailView();
						}
					};
					renderRSSItem(layout, o, listener);
				}
			}
		}
	};
	
	/**
	 * Builds the detail pager from the session's detail list; posted by showDetailView so it runs
	 * after the progress dialog is already up.
	 */
	private final Handler WebListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			final List<Item> items = Top10Session.getDetail_view_items();
			if (items != null) {
				int i;

				// Items are matched by link, so the first entry whose link equals the tapped
				// item's link becomes the focused page.
				scrollItem = -1;
				for (i = 0; i < items.size(); i++) {
					if (items.get(i).getLink().equals(Top10Session.getDetail_view_item().getLink())) {
						scrollItem = i;
						break;
					}
				}
				for (i = 0; i < items.size(); i++) {
					// scrollItem is already set when each page renders, so showItem can decide per
					// position whether to load content, a placeholder or the hidden blank page.
					final WebView webView = addWebView(i);
					
					// create WebViewClient
					if (i == scrollItem) {
						// A fresh client goes on the focused page only, replacing the null set by
						// showProgDialog; the loader thread waits for this client's pageLoaded
						// flag, and with scrollItem at -1 it waits for the full time limit.
						webClient = new CustomWebClient();
						webViews.get(scrollItem).setWebViewClient(webClient);
					}
					showItem(webView, items.get(i), i);
				}
			}
		}
	};
	
	// ---------------------------------------------------------
	// Fan App Overrides
	// ---------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned ahead of super.onCreate, so it already holds FAN while the base creation runs.
		myAppType = ContentUtil.AppType.FAN;
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The apps tag is copied to the session unconditionally; onCreate(Member) later starts the
		// deal fetch only when it is non-empty.
		final String tag_apps = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_TAG_APPS);
		Top10Session.setTag_deals_keyword(tag_apps);

		String tag_related = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_TAG_RELATED);
		// Falls back to the alternate related-tag key when the primary key yields an empty value.
		if(StringUtil.isEmpty(tag_related)) {
			tag_related = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_TAG_RELATED_ALT);
		}
		Top10Session.setTag_deals_related_keyword(tag_related);
		
		final String youtube_keyword = YouTubeHelper.getSearchApiUrl();

		final String twitter_keyword = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_FEED_TWITTER_URL);

		final String news_keyword = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_FEED_NEWS_KEYWORD);
		final String news_channel = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_FEED_NEWS_CHANNEL);

		final String photobucket_keyword = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_FEED_PHOTOBUCKET_URL);

		final String tag_embed_keyword = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_TAG_EMBED);
		final String blog_rss_url = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_FEED_BLOG_URL);
		
		final String flickr_url = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_FEED_FLICKR_URL);

		// Bundles the feed settings into a Member so onCreate(Member) can copy them into the
		// session in one place.
		Member dataMember = new Member(Top10Session.getAppName(), youtube_keyword, twitter_keyword, photobucket_keyword, news_channel, news_keyword, tag_embed_keyword, blog_rss_url);
		dataMember.setFlickr_url(flickr_url);
		onCreate(dataMember);
	}

	/**
	 * Copies the member's settings into the session, inflates the phone or tablet layout, wires
	 * the header buttons and, with a network connection, starts one fetch per configured feed and
	 * wires the pager controls.
	 */
	public void onCreate(final Member member) {

		Top10Session.setYoutube_url(member.getYoutube_keyword());
		Top10Session.setTwitter_channel_keyword(member.getTwitter_keyword());
		Top10Session.setTwitter_feed_thumb_url(member.getThumb_url());
		Top10Session.setPhotobucket_keyword(member.getPhotobucket_keyword());
		// The news channel keyword is taken from the member's getYahoonews_keyword value.
		Top10Session.setGoogle_news_channel_keyword(member.getYahoonews_keyword());
		Top10Session.setTag_embed_keyword(member.getTag_embed_keyword());
		Top10Session.setBlog_url(member.getBlog_url());
		Top10Session.setFlickr_url(member.getFlickr_url());

		final ServerHelper helper = new ServerHelper(session);

		final TextView title;
		final Button shareButton;
		final Button feedbackButton;
		final Button aboutButton;
		// Phone and tablet layouts use different view ids for the same controls; only the tablet
		// branch calls initAdWhirl.
		if (Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE) {
			fanMainLayout = findViewById(R.id.top_ten_fanapp_phone);
			setContentView(R.layout.topten_fanapp_phone);
			title = (TextView) findViewById(R.id.title_fanapp_phone);
			shareButton = (Button) findViewById(R.id.button_share_fanapp_phone);
			feedbackButton = (Button) findViewById(R.id.button_feedback_fanapp_phone);
			aboutButton = (Button) findViewById(R.id.button_about_fanapp_phone);
		} else {
			fanMainLayout = findViewById(R.id.top_ten_fanapp);
			setContentView(R.layout.topten_fanapp);
			title = (TextView) findViewById(R.id.title_fanapp);
			shareButton = (Button) findViewById(R.id.button_share_fanapp);
			feedbackButton = (Button) findViewById(R.id.feedback);
			aboutButton = (Button) findViewById(R.id.about);
			initAdWhirl(Top10Session.getAdwhirlKey());
		}

		title.setText(Top10Session.getAppName());
		
		//Start with Img Loading
		final Intent intent = new Intent(getApplicationContext(), ImgLoadActivity_fanapp.class);
		startActivity(intent);
		welcomeActivityStarted = true;
	
		
		feedbackButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AnalyticsLogger.logFeedback(Top10Session.getAppPackageName());
				sendFeedback();
			}
		});
		
		aboutButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AnalyticsLogger.logAbout(Top10Session.getAppPackageName());
				startActivity(new Intent(v.getContext(), About.class));
			}
		});

		shareButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AnalyticsLogger.logShare(Top10Session.getAppPackageName());
				TellFriends.sendEmail(activity);
			}
		});
		
		AnalyticsLogger.logFeedback(Top10Session.getAppPackageName());
		// With neither Wi-Fi nor mobile data only an alert is shown: no feed is fetched and the
		// back buttons and the pager touch listener stay unwired.
		if (!DeviceUtils.haveWifiConnection(activity) && !DeviceUtils.haveMobileConnection(activity))
		{
		  showNoNetworkAlertDialog();
		}
		else {
			// Each fetch runs only when its setting is non-empty, and each listener later fills
			// its own shelf, so unconfigured shelves stay hidden.
			if (!StringUtil.isEmpty(Top10Session.getTag_deals_keyword())) {
				helper.execute(new TagDealListTask(activity, new HashMap<String, String>(), new TagDealListListener(TagDealType.APPS, Top10Session.getTag_deals_keyword()), Top10Session.getTag_deals_keyword()));
			}
			if (!StringUtil.isEmpty(Top10Session.getTag_deals_related_keyword())) {
				helper.execute(new TagDealListTask(activity, new HashMap<String, String>(), new TagDealListListener(TagDealType.RELATED_APPS, Top10Session.getTag_deals_related_keyword()), Top10Session.getTag_deals_related_keyword()));
			}
			if (!StringUtil.isEmpty(Top10Session.getYoutube_url())) {
				helper.execute(new YoutubeChannelTask(activity, new HashMap<String, String>(), new YoutubeChannelListListener(), Top10Session.getYoutube_url()));
			}
			if (!StringUtil.isEmpty(Top10Session.getTwitter_channel_keyword())) {
				helper.execute(new TwitterFeedTask(activity, new HashMap<String, String>(), new TwitterFeedListener(), Top10Session.getTwitter_channel_keyword()));
			}
			if (!StringUtil.isEmpty(Top10Session.getPhotobucket_keyword())) {
				helper.execute(new PhotoBucketTask(activity, new HashMap<String, String>(), new PhotoBucketListener(), Top10Session.getPhotobucket_keyword()));
			}
			if (!StringUtil.isEmpty(Top10Session.getGoogle_news_channel_keyword())) {
				helper.execute(new GoogleNewsTask(activity, new HashMap<String, String>(), new GoogleNewsListener(), Top10Session.getGoogle_news_channel_keyword()));
			}
			if (!StringUtil.isEmpty(Top10Session.getBlog_url())) {
				helper.execute(new RSSTask(activity, new HashMap<String, String>(), new RSSListener("blogrss"), Top10Session.getBlog_url()));
			}
			if (!StringUtil.isEmpty(Top10Session.getFlickr_url())) {
				// Flickr is fetched with the Photobucket task but parsed by RSSListener as an RSS
				// feed of type flickr.
				helper.execute(new PhotoBucketTask(activity, new HashMap<String, String>(), new RSSListener("flickr"), Top10Session.getFlickr_url()));
			}
			if (!StringUtil.isEmpty(Top10Session.getTag_embed_keyword())) {
				helper.execute(new TagDealListTask(activity, new HashMap<String, String>(), new TagDealListListener(TagDealType.EMBED, Top10Session.getTag_embed_keyword()), Top10Session.getTag_embed_keyword()));
			}
			
			final View.OnClickListener backButtonListener = new View.OnClickListener() {
				public void onClick(View v) {
					backHandler.sendEmptyMessage(0);
				}
			};

			final LinearLayout backButton_web_list = (LinearLayout) findViewById(R.id.web_list_layout_top);
			backButton_web_list.setOnClickListener(backButtonListener);

			final Button backButton_web_list_round = (Button) findViewById(R.id.button_back_round);
			backButton_web_list_round.setOnClickListener(backButtonListener);
			
			// Flings go to ScrollGestureDetector first; only touches it does not consume reach the
			// snap logic below.
			gestureDetector = new GestureDetector(new ScrollGestureDetector());
			hScrollView = (HorizontalScrollView) findViewById(R.id.web_list_scroll);
			hScrollView.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (gestureDetector.onTouchEvent(event)) {
						return true;
					}
					// On release or cancel the scroller snaps to the nearest page: (scrollX + 315)
					// / 630, so scrollX 900 gives (900 + 315) / 630 = 1, while scrollX 940 gives
					// page 2.
					if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						final int scrollX = hScrollView.getScrollX();
						final int featureWidth = TopTenActivity_fanapp_main.WEBVIEW_WIDTH+(TopTenActivity_fanapp_main.WEBVIEW_X_MARGIN*2);
						scrollToItem((scrollX + (featureWidth / 2)) / featureWidth);
						return true;
					}
					return false;
				}
			});
		}
	}

	@Override
    protected void checkPackagesInstalled() {
		super.checkPackagesInstalled();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		final LinearLayout layout = (LinearLayout) findViewById(R.id.web_list_detail);
		// Only while the pager is open on video items are the pages paused along with the
		// activity.
		if (layout.getVisibility() == View.VISIBLE && Top10Session.getDetail_view_item().getType() == "youtube") {
			// pause YouTube video when phone pauses
			for (final WebView view : webViews) {
				pauseYouTubeVideo(view);
			}
		}
		AnalyticsLogger.onPause(Top10Session.getAppPackageName());
	}	
	
	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsLogger.onStop(this, Top10Session.getAppPackageName());
	}

	// ---------------------------------------------------------
	// -- Activity functions
	// ---------------------------------------------------------

	@Override
	public void onDestroy() {
		// Drawables are unbound before the base teardown runs.
		unbindDrawables(fanMainLayout);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// While the pager is open, back only closes it, through backHandler.
		final LinearLayout layout = (LinearLayout) findViewById(R.id.web_list_detail);
		if (layout.getVisibility() == View.VISIBLE) {
			backHandler.sendEmptyMessage(0);
			return;
		}
		super.onBackPressed();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Installed-package state is refreshed on every resume, then queued messages are shown.
		checkPackagesInstalled();
		onShowMessages();
	}
	
	/**
	 * Shows at most five queued messages per resume, stopping early once the queue returns
	 * nothing.
	 */
	public void onShowMessages() {
		boolean rv = true;
		int count = 0;
		while (count < 5 && (true == rv)) {
			rv = showPendingMessage();
			count ++;
		}
	}
	/**
	 * Pulls one message from the session's queue; any non-empty message counts as shown, even one
	 * that matches none of the known names and so opens no dialog.
	 */
	public boolean showPendingMessage() {
		boolean shown = false;
		final String msgToShow = MessageQueue.pullMessage(session);
		if (null != msgToShow && msgToShow.length() > 0) {
			if (msgToShow.equals("TellFriends")) {
				TellFriends.showDialog(this, false);
			} else if (msgToShow.equals("InstallApps")) {
				InstallMoreApps.showDialog(this);
			} else if (msgToShow.equals("ShowRateMessage")) {
				RateDialog.showDialog(this, false);
			} else if (msgToShow.equals("SeeMoreApps")) {
				SeeMoreApps.showDialog(this);
			}
			shown = true;
		}
		return shown;
	}

	// ---------------------------------------------------------
	// -- Private functions
	// ---------------------------------------------------------

	public void showDialog(final Item item) {
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.youtube_dialog);
		dialog.setCanceledOnTouchOutside(true);
		final WebView webview = (WebView) dialog.findViewById(R.id.webView1);
	    webview.getSettings().setJavaScriptEnabled(true);
	    webview.getSettings().setPluginsEnabled(true);
		webview.loadUrl(item.getLink());
		dialog.show();
	}

	public void showDetailView() {
		// The dialog is shown and the pager made INVISIBLE before the build is posted, so
		// LoaderHandler later knows this is a fresh open rather than a scroll.
		showProgDialog();		
		final LinearLayout layout = (LinearLayout) findViewById(R.id.web_list_detail);
		layout.setVisibility(View.INVISIBLE);
		WebListHandler.sendEmptyMessage(0);
	}
	
	public void showProgDialog() {
		// Clearing the client first means the loader thread can only stop early on a page finished
		// after this call.
		webClient = null;
		progDialog = ProgressDialog.show(TopTenActivity_fanapp_main.this, "Loading", "Please wait", true);
		new Thread(new Runnable() {
			public void run() {
				// Wait maximum of 15 seconds for webviews to load
				for (int i = 0; i < AppConstants.LOADING_ANIMATION_MAX_MILLISECONDS; i = i + 500 ) {
					if (webClient != null && webClient.pageLoaded) {
						break;
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
					}
				}
                try {
                	// Video pages get a further 2000 ms to start playing; other pages get 100 ms.
                	if(Top10Session.getDetail_view_item().getType() == "youtube" ) 
                		Thread.sleep(2000);
                	else
                		Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				// Hands back to the main thread, where LoaderHandler dismisses the dialog.
				LoaderHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Moves focus to another page, refreshes the pages around it and always scrolls the pager so
	 * that page is centred, even when the index is unchanged, which realigns a scroll released
	 * between pages.
	 */
	public void scrollToItem(int scrollToItem) {
		// Video path: moving from page 3 to 4 reloads page 3 as a thumbnail, loads page 4 as a
		// player and fills page 6, hidden until now, with a thumbnail; pages 2 and 5 stay as they
		// are.
		if (scrollToItem != scrollItem && Top10Session.getDetail_view_item().getType() == "youtube") {
			showProgDialog();
			final int fromScrollItem = scrollItem;
			scrollItem = scrollToItem;
			// turn off YouTube video in previous WebView
			final WebView view = webViews.get(fromScrollItem);
			final Item item = Top10Session.getDetail_view_items().get(fromScrollItem);
			// Re-rendering the previous page after scrollItem has moved replaces its player with a
			// thumbnail, or with the hidden blank page when it falls out of the window, which
			// stops the video.
			showYouTubeItem(view, item, fromScrollItem);
			// process neighbors of this item
			for (int j = scrollItem - SCROLL_PRELOAD_DELTA; j <= scrollItem + SCROLL_PRELOAD_DELTA; j++) {
				if (j == scrollItem) {
					// The new client is attached to the target page before it reloads, so its
					// onPageFinished is the one the loader thread waits for.
					webClient = new CustomWebClient();
					webViews.get(scrollItem).setWebViewClient(webClient);
				}				
				// Inside the window of two pages on each side only the target and pages still
				// hidden are reloaded; bounds checks drop indices below 0 or past the last page.
				if (j >= 0 && j < webViews.size() &&	(j == scrollItem || webViews.get(j).getVisibility() == View.INVISIBLE)) {
					final WebView wvr = webViews.get(j);
					final Item ir = Top10Session.getDetail_view_items().get(j);
					showYouTubeItem(wvr, ir, j);
				}
			}
		} else if (scrollToItem != scrollItem) {
			// Other item types only load hidden pages inside the new window; pages already
			// rendered, including the target, keep their content and no progress dialog is shown.
			scrollItem = scrollToItem;
			// process neighbors of this item
			for (int j = scrollItem - SCROLL_PRELOAD_DELTA; j <= scrollItem + SCROLL_PRELOAD_DELTA; j++) {
				if (j >= 0 && j < webViews.size() && webViews.get(j).getVisibility() == View.INVISIBLE) {
					final WebView wvr = webViews.get(j);
					final Item ir = Top10Session.getDetail_view_items().get(j);
					showItem(wvr, ir, j);
				}
			}
		}
		
		// Scroll to the desired view
  		final int featureWidth = TopTenActivity_fanapp_main.WEBVIEW_WIDTH+(TopTenActivity_fanapp_main.WEBVIEW_X_MARGIN*2);
		final AbsoluteLayout mainLayout = (AbsoluteLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.top_ten_fanapp_phone : R.id.top_ten_fanapp);
		// Centres the page in the main layout: with a width of 800 the margin is (800 - 630) / 2 =
		// 85, so page 1 scrolls to 1 * 630 - 85 = 545.
		final int marginWidth = (mainLayout.getWidth() - featureWidth)/2;
		hScrollView.smoothScrollTo((scrollItem * featureWidth)-marginWidth, 0);
	}

	// ---------------------------------------------------------

	@Override
	protected Handler createHandler() {
		
		// Receives the deal list results; msg.arg1 carries the TagDealType ordinal of the list
		// that arrived.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
								
				// Stops method tracing when the session enables it.
				if (session.useTraceView) {
					Debug.stopMethodTracing();
				}
			
				// update main layout size and position
				final AbsoluteLayout mainLayout = (AbsoluteLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.top_ten_fanapp_phone : R.id.top_ten_fanapp);
				// Runs on the first message only, while the main layout is still hidden: a display
				// larger than 800x480 in either dimension gets a fixed 800x480 layout centred in
				// it, e.g. 1280x800 gives left margin 240 and top margin 160.
				if (mainLayout.getVisibility() != View.VISIBLE) {
					final DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			        if (metrics.widthPixels > 800 || metrics.heightPixels > 480) {
			    		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(800, 480);
			    		params.leftMargin = metrics.widthPixels > 800 ? (metrics.widthPixels - 800) / 2 : 0;	
			    		params.topMargin = metrics.heightPixels > 480 ? (metrics.heightPixels - 480) / 2 : 0;	
						mainLayout.setLayoutParams(params);
			        }

					if (metrics.widthPixels > 1000)
					{
						fanAppInLargeRes = true;
					}
						
					mainLayout.setVisibility(View.VISIBLE);
				}

				if (TagDealType.EMBED.ordinal() == msg.arg1) {
				    setVisibility(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.embed_content_header_layout_phone : R.id.embed_content_container, 
				    		Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.embed_content_body_layout_phone : View.NO_ID);
				    final LinearLayout layout = (LinearLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.embed_content_layout_phone : R.id.embed_content_layout);
				    final List<Item> items = Top10Session.getTag_embed_items();
				    for (final Item o : items) {
				    	final ImageView image = new ImageView(layout.getContext());
				    	final String image_url = o.getThumb_url();
				    	image.setTag(image_url);
				    	image.setBackgroundColor(getResources().getColor(R.color.black));
						imageLoader.DisplayImage(image_url, activity, image);
						final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 100);
						params.leftMargin = 10;
						params.rightMargin = 10;
						image.setLayoutParams(params);
						image.setScaleType(ScaleType.FIT_CENTER);
						image.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								// The connection is checked at tap time, because embed pages load
								// from the network; without one an alert replaces the pager.
								if(!DeviceUtils.haveWifiConnection(activity) && !DeviceUtils.haveMobileConnection(activity)) {
								   AppAlertDialog.showAlertDialog(activity, "Uh-Oh", "Could not get the details. Try again in few moments.", "Close", false);
								} else {
									Top10Session.setDetail_view_item(o);
									Top10Session.setDetail_view_items(Top10Session.getTag_embed_items());
									showDetailView();
								}
							}
						});
						layout.addView(image);
					}
			    } else if (TagDealType.APPS.ordinal() == msg.arg1) {
			    	setVisibility(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.tag_deals_header_layout_phone : R.id.tag_deals_container, 
			    			Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.tag_deals_body_layout_phone : View.NO_ID);
					final LinearLayout layout = (LinearLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.tag_deals_layout_phone : R.id.tag_deals_layout);
					final List<Deal> items = Top10Session.getTag_deals();
					for (final Deal o : items) {
						final View v = renderAppItem(o, layout);
						v.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								final String deal_id = o.getDeal_id();
								// The deal is looked up again by id in the session, and a missing
								// entry shows the alert instead of opening anything.
								final Deal deal = Top10Session.get_tag_deal_by_id(deal_id);

								if (deal != null) {
									// An empty deal stands for an open slot and opens the
									// suggest-an-app email rather than deal details.
									if (deal.isEmptyDeal()) 
									{
										sendSuggestAnAppEmail();
									}
									else
									{
										// Phones show the deal in a dialog; other layouts start
										// the DealItem activity with type tag and the deal id as
										// extras.
										if (Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE) {
											DealItemDialog.showDialog(activity, myAppType, fanAppInLargeRes, "tag", deal_id);
										} else {
											final Intent intent = new Intent(v.getContext(), DealItem.class);
											intent.putExtra("type", "tag");
											intent.putExtra("deal_id", deal_id);
											startActivity(intent);
										}
										AnalyticsLogger.otherEvents("tap_to_view_top_10 app_" + deal .getPkg_name(), deal.getPkg_name());
									}
								} else {
									AppAlertDialog.showAlertDialog(activity, "Uh-Oh", "Could not get the details. Try again in few moments.", "Close", false);
								}
							}
						});
						layout.addView(v);
					}
				}

				// Related deals are handled like the apps list, with their own session lookup and
				// no empty-deal case.
				if (TagDealType.RELATED_APPS.ordinal() == msg.arg1) {
			    	setVisibility(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.tag_deals_related_header_layout_phone : R.id.tag_deals_related_container, 
			    			Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.tag_deals_related_body_layout_phone : View.NO_ID);
					final LinearLayout layout = (LinearLayout) findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.tag_deals_related_layout_phone : R.id.tag_deals_related_layout);
					final List<Deal> items = Top10Session.getRelated_deals();
					for (final Deal o : items) {
						final View v = renderAppItem(o, layout);
						v.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								final String deal_id = o.getDeal_id();
								final Deal deal = Top10Session.get_tag_deal_related_by_id(deal_id);
								if (deal != null) {
									if (Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE) {
										DealItemDialog.showDialog(activity, myAppType, fanAppInLargeRes, "tag", deal_id);
									} else {
										final Intent intent = new Intent(v.getContext(), DealItem.class);
										intent.putExtra("type", "tag");
										intent.putExtra("deal_id", deal_id);
										startActivity(intent);
									}
									AnalyticsLogger.otherEvents("tap_to_view_cross_sell_app_" + deal.getPkg_name(), deal.getPkg_name());
								} else {
									AppAlertDialog.showAlertDialog(activity, "Uh-Oh", "Could not get the details. Try again in few moments.", "Close", false);
								}
							}
						});
						layout.addView(v);
					}
				}
			}
		};
		
		return handler;
	}
	
	/**
	 * Builds a 150x100 tile showing the deal's primary thumbnail and, when its package is
	 * installed, a checkmark drawn at the top-left corner over the image; the caller sets the
	 * click listener and adds the tile.
	 */
	private View renderAppItem(final Deal o, final LinearLayout layout) {
		final AbsoluteLayout absLayout = new AbsoluteLayout(layout.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 100);
		params.leftMargin = 10;
		params.rightMargin = 10;
		absLayout.setLayoutParams(params);
		

		final ImageView image = new ImageView(absLayout.getContext());
		final String image_url = o.getPrimaryThumbnailUrl();
		image.setTag(image_url);
		image.setBackgroundColor(getResources().getColor(R.color.black));
		imageLoader.DisplayImage(image_url, activity, image);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		image.setLayoutParams(params);
		image.setScaleType(ScaleType.FIT_CENTER);
		absLayout.addView(image);
		
		// The checkmark drawable differs between phone and tablet layouts.
		if (ServerHelper.isInstalledPackage(o.getPkg_name(), activity)) {
			
			final int checkmarkResId = Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.drawable.checkmark_phone : R.drawable.checkmark;

			final ImageView check_image = new ImageView(absLayout.getContext());
			check_image.setImageResource(checkmarkResId);
			AbsoluteLayout.LayoutParams absParams = new AbsoluteLayout.LayoutParams(
					AbsoluteLayout.LayoutParams.WRAP_CONTENT,
            		AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0 );
			check_image.setLayoutParams(absParams);
			absLayout.addView(check_image);
		}
		
		return absLayout;
	}
	
	/**
	 * Renders one feed item as a thumbnail when it has a thumbnail URL, otherwise as a black
	 * 150x117 tile with its title, then attaches the listener and appends it to the layout.
	 */
	private void renderRSSItem(final LinearLayout layout, final Item o, final OnClickListener listener) {
		View v;
		
		if (!StringUtil.isEmpty(o.getThumb_url())) {
		
			final ImageView image = new ImageView(layout.getContext());
			final String image_url = o.getThumb_url();
			image.setTag(image_url);
			image.setBackgroundColor(getResources().getColor(R.color.black));
			imageLoader.DisplayImage(image_url, activity, image);
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 100);
			params.leftMargin = 10;
			params.rightMargin = 10;
			image.setLayoutParams(params);
			image.setScaleType(ScaleType.FIT_CENTER);
			v = image;
		} else {
			final LinearLayout item_layout = new LinearLayout(layout.getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 117);
			params.leftMargin = 10;
			params.rightMargin = 10;
			item_layout.setLayoutParams(params);
			item_layout.setBackgroundResource(R.color.black);
			item_layout.setOrientation(LinearLayout.VERTICAL);
			
			final TextView title = new TextView(item_layout.getContext());
			params = new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT);
			title.setLayoutParams(params);
			title.setText(o.getTitle());
			title.setTextColor(Color.WHITE);
			title.setTextSize(10);
			title.setWidth(70);
			title.setBackgroundResource(R.color.black);
			title.setPadding(5, 2, 5, 2);
			item_layout.addView(title);
			v = item_layout;
		}
		
		v.setOnClickListener(listener);
		layout.addView(v);
	}

	/**
	 * Reveals the given header and body views; an id of View.NO_ID (-1) or below is skipped, which
	 * is how the tablet layout passes no body.
	 */
	private void setVisibility(final int headerViewId, final int bodyViewId) {
		if (headerViewId > View.NO_ID) {
			final View header = findViewById(headerViewId);
			header.setVisibility(View.VISIBLE);
		}
		if (bodyViewId > View.NO_ID) {
			final View body = findViewById(bodyViewId);
			body.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Tracks when the focused page finishes loading and sends every link followed from a page to
	 * an outside activity.
	 */
	private class CustomWebClient extends WebViewClient {
		public boolean pageLoaded = false;
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Read by the loader thread in showProgDialog to end its wait early.
			pageLoaded = true;
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null) {
				// Any non-null URL opens in an ACTION_VIEW activity and returning true keeps the
				// page itself from navigating away.
				view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			} else {
				return false;
			}
		}		
	}
	
	/**
	 * Returns the pooled page for a position or creates a new one, so positions must be requested
	 * in ascending order from 0 for list index and position to match; WebListHandler does so.
	 */
	private WebView addWebView(int position) {
		WebView webView;
		if (webViews.size() > position) {
			webView = webViews.get(position);
		} else {
			final LinearLayout layout = (LinearLayout) findViewById(R.id.web_list_layout);
			webView = new WebView(layout.getContext());

			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TopTenActivity_fanapp_main.WEBVIEW_WIDTH, TopTenActivity_fanapp_main.WEBVIEW_HEIGHT);
			params.leftMargin = TopTenActivity_fanapp_main.WEBVIEW_X_MARGIN;
			params.rightMargin = TopTenActivity_fanapp_main.WEBVIEW_X_MARGIN;
			params.topMargin = 35;

			webView.setLayoutParams(params);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.getSettings().setAllowFileAccess(true);
			layout.addView(webView);
			webViews.add(webView);
		}
		return webView;
	}

	/**
	 * Writes the markup to a file in the image cache directory, only when asked to overwrite or
	 * when the file is absent, and loads it by file URL; write and open errors are only printed.
	 */
	private void loadContentsFromFile(WebView view, String html, String filename, boolean overwrite) {
		try {
			File f = new File(ImageLoaderHelper.getCacheDir(), filename);
			if (overwrite || !f.exists()) {
				OutputStream os = new FileOutputStream(f);
				os.write(html.getBytes());
				os.close();
			}
			view.getSettings().setJavaScriptEnabled(true);
			view.getSettings().setPluginsEnabled(true);
			view.loadUrl("file://" + f.getPath());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads markup into a page and makes it visible, except for the BLANK_HTML field, which only
	 * hides the page; scrollToItem treats INVISIBLE pages as still to be rendered.
	 */
	private void loadContentsFromData(WebView view, String html, String mimeType) {
		try {
			if (html == BLANK_HTML) {
				view.setVisibility(WebView.INVISIBLE);
			} else {
				view.getSettings().setJavaScriptEnabled(true);
				view.getSettings().setPluginsEnabled(true);
				// A null base URL, UTF-8 text and no history URL.
				view.loadDataWithBaseURL(null, html, mimeType, "utf-8", null);
				view.setVisibility(WebView.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the item type to a renderer; any type not listed here is rendered like a blog
	 * post.
	 */
	private final void showItem(WebView webView, Item item, int position) {
		if (item.getType() == "youtube") {
			showYouTubeItem(webView, item, position);
		} else if (item.getType() == "twitter") {
			showTwitterItem(webView, item, position);
		} else if (item.getType() == "photobucket") {
			showPhotoBucketItem(webView, item, position);
		} else if (item.getType() == "googlenews") {
			showGoogleNewsItem(webView, item, position);
		} else if (item.getType() == "yahoonews") {
			showYahooNewsItem(webView, item, position);
		} else if (item.getType() == "embed") {
			showEmbedContentItem(webView, item, position);
		} else if (item.getType() == "blogrss") {
			showBlogRSSItem(webView, item, position);
		} else if (item.getType() == "flickr") {
			showPhotoRSSItem(webView, item, position);
		} else {
			showBlogRSSItem(webView, item, position);
		}
	}

	/**
	 * WebView.onPause is called by reflection, and any failure, such as a missing method, is
	 * ignored.
	 */
	private void pauseYouTubeVideo(WebView view) {
		try {
			// WebView.onPause is looked up by name
			Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(view, (Object[]) null);
		} catch (Exception e) {
		}
	}

	// Extracts the video id from a YouTube link and appends the rel=0 parameter
	private String parseVideoId(String urlLink) {
		String videoId = null;
		// The first marker found picks the id start, e.g. for a watch link with
		// ?v=abc123&feature=x the id starts at abc123.
		if (urlLink.indexOf("?v=") > -1) {
			videoId = urlLink.substring(urlLink.indexOf("?v=") + 3);
		} else if (urlLink.indexOf("/videos/") > -1) {
			videoId = urlLink.substring(urlLink.indexOf("/videos/") + 8);
		} else if (urlLink.indexOf("/v/") > -1) {
			videoId = urlLink.substring(urlLink.indexOf("/v/") + 3);
		} else if (urlLink.indexOf("/vi/") > -1) {
			videoId = urlLink.substring(urlLink.indexOf("/vi/") + 4);
		} else if (urlLink.indexOf("/uploads/") > -1) {
			videoId = urlLink.substring(urlLink.indexOf("/uploads/") + 9);
		}

		// Cuts at the first of & then ? then /, tried in that order: abc123&feature=x becomes
		// abc123, while abc?x&y becomes abc?x.
		if (videoId != null && videoId.indexOf("&") > -1) {
			videoId = videoId.substring(0, videoId.indexOf("&"));
		} else if (videoId != null && videoId.indexOf("?") > -1) {
			videoId = videoId.substring(0, videoId.indexOf("?"));
		} else if (videoId != null && videoId.indexOf("/") > -1) {
			videoId = videoId.substring(0, videoId.indexOf("/"));
		}

		// The rel parameter is joined with & when a query remains, so abc?x becomes abc?x&rel=0
		// and abc123 becomes abc123?rel=0; a link with no marker returns null.
		if (!StringUtil.isEmpty(videoId)) {
			if (videoId.indexOf('?') > -1) {
				videoId = videoId + "&rel=0";
			} else {
				videoId = videoId + "?rel=0";
			}
		}
		return videoId;
	}

	private void showYouTubeItem(WebView view, Item item, int position) {
		final String videoId = parseVideoId(item.getLink());
		String html;
		// The focused page gets the embedded player; pages within two positions show the item
		// thumbnail and the rest get the hidden blank page.
		if (position == scrollItem) {
			html = "<html><body style=\"margin: 0px; background-color: #000000;\"><iframe class=\"youtube-player\" type=\"text/html\" width=\"100%\" height=\"100%\" src=\"http://www.youtube.com/embed/"
					+ attr(videoId) + "\" frameborder=\"0\"></iframe></body></html>";
		} else if (position >= scrollItem - SCROLL_PRELOAD_DELTA && position <= scrollItem + SCROLL_PRELOAD_DELTA) {
			html = "<html><body style=\"margin: 0px; background-color: #000000;\"><img src=\"" + attr(item.getThumb_url())
					+ "\" style=\"width: 100%; height: 95%;\"/></body></html>";
		} else {
			html = BLANK_HTML;
		}
		loadContentsFromData(view, html, "text/html");
	}

	private void showTwitterItem(WebView view, Item item, int position) {
		String html;
		// Within the preload window the page loads an external tweet-embedding script and a link
		// to the tweet; outside it the page is hidden.
		if (position >= scrollItem - SCROLL_PRELOAD_DELTA && position <= scrollItem + SCROLL_PRELOAD_DELTA) {
			html = "<html><body style=\"margin: 0px; margin-left: 6px; background-color: #000000;\"><head><script language=\"javascript\" src=\"http://embedtweet.com/javascripts/embed_v2.js\"></script></head><a href='"
					+ attr(item.getLink()) + "'>" + attr(item.getLink()) + "</a></body></html>";
		} else {
			html = BLANK_HTML;
		}
		loadContentsFromData(view, html, "text/html");
	}

	private void showPhotoBucketItem(WebView view, Item item, int position) {
		String html;
		if (position >= scrollItem - SCROLL_PRELOAD_DELTA && position <= scrollItem + SCROLL_PRELOAD_DELTA) {
			// Shows the item link itself as the image, scaled to the page.
			html = "<html><body style=\"margin: 0px; background-color: #000000;\"><img src=\"" + attr(item.getLink())
					+ "\" style=\"width: 100%; height: 95%;\"/></body></html>";
		} else {
			html = BLANK_HTML;
		}
		loadContentsFromData(view, html, "text/html");
	}

	private void showGoogleNewsItem(WebView view, Item item, int position) {
		String html;
		if (position >= scrollItem - SCROLL_PRELOAD_DELTA && position <= scrollItem + SCROLL_PRELOAD_DELTA) {
			// Shows the item description followed by a link that opens the article with target
			// new.
			html = "<html><body style=\"margin: 0px; background-color: #FFFFFF;\"><table width=\"\"><tr><td>"
					+ item.getDescription() + "<center><p><b><a target=\"new\" href=\"" + attr(item.getLink())
					+ "\">Open original article in browser</a></b><br/><br/></p></center></td></tr></table></body></html>";
		} else {
			html = BLANK_HTML;
		}
		loadContentsFromData(view, html, "text/html");
	}

	private void showYahooNewsItem(WebView view, Item item, int position) {
		String html;
		if (position >= scrollItem - SCROLL_PRELOAD_DELTA && position <= scrollItem + SCROLL_PRELOAD_DELTA) {
			// Frames the item's link as a full-page iframe.
			html = "<html><body style=\"margin: 0px; background-color: #000000;\"><iframe type=\"text/html\" width=\"100%\" height=\"100%\" src=\""
					+ attr(item.getLink()) + "\" frameborder=\"0\"></iframe></body></html>";
		} else {
			html = BLANK_HTML;
		}
		loadContentsFromData(view, html, "text/html");
	}

	private void showEmbedContentItem(WebView view, Item item, int position) {
		String html;
		if (position >= scrollItem - SCROLL_PRELOAD_DELTA && position <= scrollItem + SCROLL_PRELOAD_DELTA) {
			// The item's link text is placed directly into the body, so it is rendered as markup
			// rather than as an address.
			html = "<html><body style=\"width: 100%; height: 95%; margin: 0px; background-color: #000000;\">"
					+ item.getLink() + "</body></html>";
		} else {
			html = BLANK_HTML;
		}
		loadContentsFromData(view, html, "text/html");
	}

	private void showBlogRSSItem(WebView view, Item item, int position) {
		String html;
		if (position >= scrollItem - SCROLL_PRELOAD_DELTA && position <= scrollItem + SCROLL_PRELOAD_DELTA) {
			// Like the news page but with a white, padded body around the description.
			html = "<html><body style=\"width: 100%; height: 95%; margin: 0px; padding: 5px; background-color: #FFFFFF;\">"
					+ item.getDescription() + "<center><p><b><a target=\"new\" href=\"" + attr(item.getLink())
					+ "\">Open original article in browser</a></b><br/><br/></p></center></td></tr></table></body></html>";
		} else {
			html = BLANK_HTML;
		}
		loadContentsFromData(view, html, "text/html");
	}

	private void showPhotoRSSItem(WebView view, Item item, int position) {
		// Flickr items render the same way as Photobucket items, showing the link as an image.
		showPhotoBucketItem(view, item, position);
	}

	/**
	 * HTML-escapes a value for use in attributes and text; null becomes the text null.
	 */
	private static String attr(String value) {
		return value == null ? "null" : TextUtils.htmlEncode(value);
	}

	/**
	 * Each listener stores its parsed list in the session and, when parsing produced a list, posts
	 * to the shelf's Handler, which runs on the main thread where the views can be changed.
	 */
	private class YoutubeChannelListListener extends BaseResponseListener {
		@Override
		public void onComplete(final String response) {
			Top10Session.setYoutube_channel_items(XMLUtil.extractYoutubeChannelData(response, session));
			if (Top10Session.getYoutube_channel_items() != null) {
				Youtubehandler.sendEmptyMessage(0);
			} else {
				// Only this listener passes the raw response on when parsing fails; the others
				// pass an empty string.
				XMLException(response);
			}
		}
	}

	private class TwitterFeedListener extends BaseResponseListener {
		@Override
		public void onComplete(String response) {
			Top10Session.setTwitter_feed_items(XMLUtil.extractTwitterFeedData(response, session));
			if (Top10Session.getTwitter_feed_items() != null) {
				Twitterhandler.sendEmptyMessage(0);
			} else {
				XMLException("");
			}
		}
	}
	
	private class PhotoBucketListener extends BaseResponseListener {
		@Override
		public void onComplete(String response) {
			Top10Session.setPhotobucket_channel_items(XMLUtil.extractPhotoBucketData(response, session, "photobucket"));
			if (Top10Session.getPhotobucket_channel_items() != null) {
				PhotoBuckethandler.sendEmptyMessage(0);
			} else {
				XMLException("");
			}
		}
	}

	private class GoogleNewsListener extends BaseResponseListener {
		@Override
		public void onComplete(String response) {
			Top10Session.setGoogle_news_items(XMLUtil.extractRssNewsData(response, session, "googlenews"));
			if (Top10Session.getGoogle_news_items() != null) {
				GoogleNewshandler.sendEmptyMessage(0);
			} else {
				XMLException("");
			}
		}
	}

	/**
	 * One listener class serves both blog and Flickr feeds; itemType picks the session list to
	 * fill and the arg1 tag that RSShandler switches on.
	 */
	private class RSSListener extends BaseResponseListener {
		private final String itemType;

		public RSSListener(final String itemType) {
			this.itemType = itemType;
		}
		
		@Override
		public void onComplete(String response) {
			List<Item> items = XMLUtil.extractRssNewsData(response, session, itemType);
			
			if ("blogrss".equals(itemType)) {
				Top10Session.setBlog_items(items);
				// A null parse result is still stored in the session, but no message is posted, so
				// the shelf stays hidden.
				if (items != null) {
					final Message message = Message.obtain();
					message.arg1 = "blogrss".hashCode();
					RSShandler.sendMessage(message);
				}
			} else if ("flickr".equals(itemType)) {
				Top10Session.setFlickr_items(items);
				if (items != null) {
					final Message message = Message.obtain();
					message.arg1 = "flickr".hashCode();
					RSShandler.sendMessage(message);
				}
			} else {
				// Reached only for item types other than blogrss and flickr.
				XMLException("");
			}
		}
	}

	/**
	 * Pairs a shelf label with its layout; it holds no behaviour.
	 */
	public class Shelf {
		
		String shelfLabel  = "";
		LinearLayout layout;
		
		public Shelf(String shelfLabel, LinearLayout layout) { 
			this.shelfLabel = shelfLabel;
			this.layout = layout;
		}
	}
	
	    class ScrollGestureDetector extends GestureDetector.SimpleOnGestureListener {
	        @Override
	        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	            try {
	                // A leftward fling advances one page, clamped at the last page; a rightward
	                // fling goes back one, clamped at page 0.
	                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                    // fling left
	                	scrollToItem((scrollItem < (webViews.size() - 1)) ? (scrollItem + 1) : (webViews.size() - 1));
	                    return true;
	                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                    // fling right
	                	scrollToItem((scrollItem > 0) ? (scrollItem - 1) : 0);
	                    return true;
	                }
	            } catch (Exception e) {
	            	// Any error while handling the fling is logged and the event is reported as
	            	// not consumed.
	            	Log.e("Fling", "Error processing the Fling event: " + e.getMessage());
	            }
	            return false;
	        }
	    }
}
