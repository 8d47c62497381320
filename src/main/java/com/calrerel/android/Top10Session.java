/*
 * Holds the app's process-wide state in static fields: the app content response, device layout, a
 * Facebook handle, feed keywords and item lists for several channels, and deal lists with id
 * lookup maps. Most members are plain static getters and setters, so every instance and caller
 * shares one copy. Deals come in through setTag_deals and setTag_deals_related, which index them
 * by id. They are read back through get_deal_by_id, which searches the tag map, the related map
 * and a general map in turn. An image batch is tracked by a counter and a failure list that
 * addImages_to_download resets and decrementImages_to_download drains. Keys and store links are
 * derived from the app content, so setAppContent must run before those helpers.
 */
package com.calrerel.android;

import com.facebook.android.Facebook;
import com.calrerel.android.models.Deal;
import com.calrerel.android.models.IDBookcaseResponse;
import com.calrerel.android.models.Item;
import com.calrerel.android.util.JSONUtil;
import com.calrerel.common.model.AppContentResponse;
import com.calrerel.common.session.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Top10Session extends Session{
	
	/**
	 * The handle is static, so setFacebook on any instance replaces it for every instance.
	 */
	protected static Facebook fb;
	
	public static final int DEVICE_LAYOUT_PHONE = 0;
	public static final int DEVICE_LAYOUT_TABLET = 1;
	
	/**
	 * Starts as phone layout until setDevice_layout runs. setTag_deals and setTag_deals_related
	 * read it at call time, so it must be set before deals are loaded for phone sanitizing to
	 * apply.
	 */
	static int device_layout = DEVICE_LAYOUT_PHONE;
	static int device_width;
	
	
	public static AppContentResponse getAppContent() {
		return app_content;
	}
	public static void setAppContent(AppContentResponse app_content) {
		Top10Session.app_content = app_content;
	}
	
	/**
	 * Source for the name, package, description, keys and store links below. Those helpers
	 * dereference it, so it must hold a non-null response before any of them is called.
	 */
	static AppContentResponse app_content;
	
	public static int getDevice_layout() {
		return device_layout;
	}
	public static int getDevice_width() {
		return device_width;
	}
	public static void setDevice_layout(int device_layout, int device_width) {
		Top10Session.device_layout = device_layout;
		Top10Session.device_width=device_width;
	}
	
	/**
	 * A null counter means no batch has started, so loading is not complete. A counter at zero or
	 * below counts as complete.
	 */
	public static boolean isImage_load_complete() {
	
		if(images_to_download==null){
			return false;
		}else if(images_to_download.intValue() <= 0){
			return true;
		}else {
			return false;
		}
	}
	/**
	 * Urls whose download reported failure in the current batch. It is null until the first batch
	 * starts, and until then checkFailed_image_download answers false.
	 */
	static ArrayList<String> failed_img_download_list;
	
	public boolean checkFailed_image_download(String image_url) {
		if(failed_img_download_list!=null){
			// contains compares with equals, so only the identical url string matches.
			return failed_img_download_list.contains(image_url);
		}else{
			return false;
		}
	}
	/**
	 * Remaining downloads in the current batch. Each addImages_to_download replaces this object
	 * rather than resetting it.
	 */
	static AtomicInteger images_to_download;
	public static synchronized void addImages_to_download(int imgs_to_dl) {
		// Starts a new batch: replaces the counter and empties the failure list, so failures from
		// an earlier batch are forgotten. Must run before any decrement or those decrements are
		// dropped. Synchronized with the decrements, which see the counter and list together.
		Top10Session.images_to_download = new AtomicInteger(imgs_to_dl);
		failed_img_download_list=new ArrayList<String>();
	}
	
	public static synchronized void decrementImages_to_download(boolean success,String image_url) {
		if(!(Top10Session.images_to_download==null)){
		// For example, a batch of 2 with one success and one failure ends at 0, so
		// isImage_load_complete turns true and only the failed url is reported by
		// checkFailed_image_download. Extra decrements push the count below zero, which still
		// counts as complete.
		Top10Session.images_to_download.getAndDecrement();
		if(!success){
			failed_img_download_list.add(image_url);
		}
		}
	}
	
	/**
	 * The deal lists start null, unlike the item lists below, so their getters return null until
	 * set.
	 */
	static List<Deal> tag_deals;
	static List<Deal> tag_deals_related;
	/**
	 * Id indexes for lookup. The two tag maps are rebuilt by their setters, while deals_map is
	 * only filled by add_deal and is never cleared here.
	 */
	static Map<String,Deal> tag_deals_map = new HashMap<String, Deal>();
	static Map<String,Deal> tag_deals_related_map = new HashMap<String, Deal>();
	static Map<String,Deal> deals_map = new HashMap<String, Deal>();
	
	/**
	 * Returns the deals which match the tag_deals_keyword
	 */
	public static List<Deal> getTag_deals() {
		return tag_deals;
	}
	
	/**
	 * Returns the deals which match the tag_deals_related_keyword
	 */
	public static List<Deal> getRelated_deals() {
		return tag_deals_related;
	}

	public static void setTag_deals(List<Deal> tag_deals) {
		Top10Session.tag_deals = tag_deals;
		// The list must not be null. The map is replaced whole, so deals that add_deal put into
		// the old map are dropped.
		tag_deals_map= new HashMap<String, Deal>(tag_deals.size());
		for (Deal deal : tag_deals) {
			if(getDevice_layout()==DEVICE_LAYOUT_PHONE){
				// On phone layout the map holds whatever santizeDeal returns while the list keeps
				// the deals passed in, so the two views can differ. On tablet layout both hold the
				// same objects.
				deal = JSONUtil.santizeDeal(deal);
			}
			
			// Keyed by getDeal_id. With duplicate ids the later deal wins in the map while the
			// list keeps both.
			tag_deals_map.put(deal.getDeal_id(),deal);
		}
		
	}
	public static void setTag_deals_related(List<Deal> tag_deals_related) {
		Top10Session.tag_deals_related = tag_deals_related;
		// Same indexing as setTag_deals, applied to the related map.
		tag_deals_related_map= new HashMap<String, Deal>(tag_deals_related.size());
		for (Deal deal : tag_deals_related) {
			if(getDevice_layout()==DEVICE_LAYOUT_PHONE){
				deal = JSONUtil.santizeDeal(deal);
			}
			tag_deals_related_map.put(deal.getDeal_id(),deal);
		}
	}
	public static void add_deal(Deal deal) {
		
		
		// An existing entry decides the target map, so a deal already known as a tag deal is
		// replaced in place. Only ids found in neither tag map go to deals_map. Lookup and insert
		// here both key on getId.
		if(get_tag_deal_by_id(deal.getId())!=null){
			tag_deals_map.put(deal.getId(),deal);
			
		}else if(get_tag_deal_related_by_id(deal.getId())!=null){
			tag_deals_related_map.put(deal.getId(),deal);
			
		}else{
			
			deals_map.put(deal.getId(),deal);
		}
	}
	/**
	 * Returns a deal from the tag_deals map.
	 */
	public static Deal get_tag_deal_by_id(String id){
		
		return tag_deals_map.get(id);
	}
	public static Deal get_tag_deal_related_by_id(String id){
		
		return tag_deals_related_map.get(id);
	}
	/**
	 * Looks for the deal in the tag_deals map, the tag_deals_related map, and the deals map.
	 * In this order.
	 */
	public static Deal get_deal_by_id(String id){
		
		// Each branch repeats the lookup to return the value. An id present in both the tag map
		// and deals_map resolves to the tag entry.
		if(get_tag_deal_by_id(id)!=null){
			return get_tag_deal_by_id(id);
			
		}else if(get_tag_deal_related_by_id(id)!=null){
			return get_tag_deal_related_by_id(id);
			
		}else{
			return deals_map.get(id);
		}		
	}
	
	static IDBookcaseResponse bookcaseResponse;
	
	static String tag_deals_keyword;
	static String tag_deals_related_keyword;
	static String tag_embed_keyword;
	static List<Deal> tag_embed_deals;
	static String youtube_url;
	static String twitter_channel_keyword;
	static String google_news_channel_keyword;
	static List<Item> tag_embed_items =new ArrayList<Item>();
	static List<Item> youtube_channel_items = new ArrayList<Item>();
	static List<Item> twitter_feed_items = new ArrayList<Item>();
	static List<Item> google_news_items = new ArrayList<Item>();
	static List<Item> yahoo_news_items = new ArrayList<Item>();
	static List<Item> photobucket_channel_items = new ArrayList<Item>();
	static List<Item> blog_items = new ArrayList<Item>();
	static List<Item> flickr_items = new ArrayList<Item>();
	
	static Item detail_view_item;
	static List<Item> detail_view_items = new ArrayList<Item>();
	
	static String twitter_feed_profile_pic_url;
	
	static String yahoo_news_channel_keyword;
	static String yahoo_news_channel_channel;
	static String photobucket_keyword;
	
	static String blog_url;
	
	static String flickr_url;

	public Top10Session(String appId){
		// Replaces the shared bookcase response for every holder, as the no-arg constructor also
		// does.
		bookcaseResponse = new IDBookcaseResponse();
	}
	
	public Top10Session(){
		super();
		
		bookcaseResponse = new IDBookcaseResponse();
	}
	
	
	/**
	 * Empty, so creating a session object does no setup beyond the constructors.
	 */
	@Override
	public void create_Session() {
	
	}
	
	public Facebook getFacebook() {
		return fb;
	}

	public void setFacebook(Facebook fb) {
		Top10Session.fb = fb;
	}
	
	public IDBookcaseResponse getBookcaseResponse() {
		return bookcaseResponse;
	}

	public void setBookcaseResponse(IDBookcaseResponse bookcaseResponse) {
		Top10Session.bookcaseResponse = bookcaseResponse;
	}

	/**
	 * Child classes can override this method to supply fb permissions to the Session
	 */
	public String[] get_permissions() {
		return null;
	}

	public static List<Item> getYoutube_channel_items() {
		return youtube_channel_items;
	}

	/**
	 * The setters store the caller's list itself, not a copy, so later changes to that list show
	 * through the getter. Passing null makes the getter return null instead of the initial empty
	 * list.
	 */
	public static void setYoutube_channel_items(List<Item> youtube_channel_items) {
		Top10Session.youtube_channel_items = youtube_channel_items;
	}

	/**
	 * Returns the list of twitter feed items
	 */
	public static List<Item> getTwitter_feed_items() {
		return twitter_feed_items;
	}

	public static void setTwitter_feed_items(List<Item> twitter_feed_items) {
		Top10Session.twitter_feed_items = twitter_feed_items;
	}


	public static String getTwitter_feed_thumb_url() {
		return twitter_feed_profile_pic_url;
	}

	public static void setTwitter_feed_thumb_url(String twitter_feed_thumb_url) {
		Top10Session.twitter_feed_profile_pic_url = twitter_feed_thumb_url;
	}

	public static String getTag_deals_keyword() {
		return tag_deals_keyword;
	}

	public static void setTag_deals_keyword(String tag_keyword) {
		Top10Session.tag_deals_keyword = tag_keyword;
	}
	/**
	 * Returns the tag deals related keyword
	 */
	public static String getTag_deals_related_keyword() {
		return tag_deals_related_keyword;
	}

	public static void setTag_deals_related_keyword(String tag_deals_related_keyword) {
		Top10Session.tag_deals_related_keyword = tag_deals_related_keyword;
	}

	/**
	 * Returns the tag_deals_keyword and tag_deals_related_keyword joined by a comma
	 */
	public static String getTag_keywords(){
		// Plain concatenation, so keywords "shoes" and null give "shoes,null", and two nulls give
		// "null,null".
		return getTag_deals_keyword() + "," +getTag_deals_related_keyword();
	}




	
	public static String getTag_embed_keyword() {
		return tag_embed_keyword;
	}

	public static void setTag_embed_keyword(String tag_embed_keyword) {
		Top10Session.tag_embed_keyword = tag_embed_keyword;
	}

	public static List<Deal> getTag_embed_deals() {
		return tag_embed_deals;
	}

	public static void setTag_embed_deals(List<Deal> tag_embed_deals) {
		Top10Session.tag_embed_deals = tag_embed_deals;
	}

	public static String getYoutube_url() {
		return youtube_url;
	}

	public static void setYoutube_url(String youtube_url) {
		Top10Session.youtube_url = youtube_url;
	}

	public static String getTwitter_channel_keyword() {
		return twitter_channel_keyword;
	}

	public static void setTwitter_channel_keyword(String twitter_channel_keyword) {
		Top10Session.twitter_channel_keyword = twitter_channel_keyword;
	}

	public static String getGoogle_news_channel_keyword() {
		return google_news_channel_keyword;
	}

	public static void setGoogle_news_channel_keyword(String keyword) {
		google_news_channel_keyword = keyword;
	}

	public static List<Item> getGoogle_news_items() {
		return google_news_items;
	}

	public static void setGoogle_news_items(List<Item> google_news_items) {
		Top10Session.google_news_items = google_news_items;
	}

	/**
	 * Return the yahoo_news_channel_keyword
	 */
	public static String getYahoo_news_channel_keyword() {
		return yahoo_news_channel_keyword;
	}

	public static void setYahoo_news_channel_keyword(
			String yahoo_news_channel_keyword) {
		Top10Session.yahoo_news_channel_keyword = yahoo_news_channel_keyword;
	}

	/**
	 * Returns the yahoo_news_channel_channel
	 */
	public static String getYahoo_news_channel_channel() {
		return yahoo_news_channel_channel;
	}

	public static void setYahoo_news_channel_channel(
			String yahoo_news_channel_channel) {
		Top10Session.yahoo_news_channel_channel = yahoo_news_channel_channel;
	}

	public static List<Item> getYahoo_news_items() {
		return yahoo_news_items;
	}

	public static void setYahoo_news_items(List<Item> yahoo_news_items) {
		Top10Session.yahoo_news_items = yahoo_news_items;
	}

	public static List<Item> getDetail_view_items() {
		return detail_view_items;
	}

	public static void setDetail_view_items(List<Item> detail_view_items) {
		Top10Session.detail_view_items = detail_view_items;
	}
	
	public static void setDetail_view_item(Item item) {
		Top10Session.detail_view_item = item;
	}
	public static Item getDetail_view_item() {
		return Top10Session.detail_view_item;
	}

	public static String getPhotobucket_keyword() {
		return photobucket_keyword;
	}

	public static void setPhotobucket_keyword(String photobucket_keyword) {
		Top10Session.photobucket_keyword = photobucket_keyword;
	}

	public static List<Item> getPhotobucket_channel_items() {
		return photobucket_channel_items;
	}

	public static void setPhotobucket_channel_items(
			List<Item> photobucket_channel_items) {
		Top10Session.photobucket_channel_items = photobucket_channel_items;
	}
	
	
	
	public static List<Item> getTag_embed_items() {

		return tag_embed_items;
	}

	public static void setTag_embed_items(List<Item> tag_embed_items) {
		Top10Session.tag_embed_items = tag_embed_items;
	}

	public static String getBlog_url() {
		return blog_url;
	}

	public static void setBlog_url(String blog_url) {
		Top10Session.blog_url = blog_url;
	}

	public static List<Item> getBlog_items() {
		return blog_items;
	}

	public static void setBlog_items(List<Item> blog_items) {
		Top10Session.blog_items = blog_items;
	}
	public static String getAppName(){
		// Throws NullPointerException if setAppContent has not been given a response, as do the
		// other app content helpers.
		return getAppContent().getTitle();
	}
	
	public static String getAppPackageName(){
		return getAppContent().getPackageName();
	}
	public static String getAppDescription(){
		return getAppContent().getDescription();
	}
	
	@Override
	public String getFlurryKey(){
		String key;
		if(AppConstants.MODE.equals("qa")){
			
			//QA mode always uses the default key.
			key = AppConstants.FLURRY_KEY;
		}else{
			
			// Outside QA the key comes from the app content. A null or whitespace-only value falls
			// back to the default constant, e.g. "  " trims to "".
			key=getAppContent().getStringDataByKey(AppContentResponse.KEY_FLURRY);
			if(key==null || key.trim().equals("")){
				key = AppConstants.FLURRY_KEY;
			}
		}
		
		return key;
	}
	
public static String getAdwhirlKey(){
		String key;
		if(AppConstants.MODE.equals("qa")){
			
			// QA mode returns this fixed literal rather than a default constant, unlike
			// getFlurryKey.
			key="YOUR_ADWHIRL_KEY";
		}else{
			// A missing or blank key falls back to the default ad key.
			key=getAppContent().getStringDataByKey(AppContentResponse.KEY_ADWHIRL);
			if(key==null || key.trim().equals("")){
				key = AppConstants.ADWHIRL_KEY;
			}
		}
		
		return key;
	}
	
	public static String getMarketUrl(){
		// The package name is appended as is, without the URL encoding that getPublisherSearchUrl
		// applies.
		return "http://market.android.com/details?id="+getAppContent().getPackageName();
	}
	
	public static String getPublisherSearchUrl(){
		String pub;
		
		try {
			// Form-encodes the publisher, e.g. "Some Studio & Co" becomes "Some+Studio+%26+Co".
			// Every Java platform must support UTF-8, so the raw-name fallback is not expected to
			// run.
			pub = URLEncoder.encode(getAppContent().getPublisher(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			pub = getAppContent().getPublisher();
		}
		
		return "http://market.android.com/developer?pub="+pub;
	}

	
	/**
	 * Like the other channel fields, the Flickr url and items are static and shared by every
	 * instance.
	 */
	public static String getFlickr_url() {
		return flickr_url;
	}

	public static void setFlickr_url(String flickr_url) {
		Top10Session.flickr_url = flickr_url;
	}

	public static List<Item> getFlickr_items() {
		return flickr_items;
	}

	public static void setFlickr_items(List<Item> flickr_items) {
		Top10Session.flickr_items = flickr_items;
	}

}
