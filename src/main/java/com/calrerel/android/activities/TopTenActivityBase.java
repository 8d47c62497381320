/*
 * Fetches deal lists and full deals from server responses, keeps them in the shared Top10Session,
 * and tells the subclass's handler when to lay out tiles. onCreate has to run first, because it
 * sets the session, the activity reference, the handler from createHandler, the device layout and
 * the image loader, and the listeners use all of these. TagDealListListener.onComplete parses a
 * list, saves the raw response to a keyword-named file and stores the list by its TagDealType.
 * Once the lists the app type needs are present, it pre-caches thumbnails on phones, requests the
 * full deals not yet on disk through DealListener, and sends a message whose arg1 is the
 * TagDealType ordinal. The rest covers feedback email, the install watchlist, ads, view cleanup
 * and Flash checks.
 */
package com.calrerel.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.android.dialogs.AppAlertDialog;
import com.calrerel.android.dialogs.TellFriends;
import com.calrerel.android.helpers.ImageLoaderHelper;
import com.calrerel.android.models.Deal;
import com.calrerel.android.models.Item;
import com.calrerel.android.tasks.ShowDealTask;
import com.calrerel.android.util.JSONUtil;
import com.calrerel.common.AnalyticsLogger;
import com.calrerel.common.helpers.AppList;
import com.calrerel.common.helpers.ServerHelper;
import com.calrerel.common.listeners.BaseResponseListener;
import com.calrerel.common.model.AppContentResponse;
import com.calrerel.common.util.Base64;
import com.calrerel.common.util.ContentUtil;
import com.calrerel.rules.Events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TopTenActivityBase extends Activity implements AdWhirlLayout.AdWhirlInterface {
	public final String TAG = "TopTen";
	/**
	 * Each constant's ordinal goes into arg1 of the messages sent to handler, so reordering the
	 * constants changes the values the handler receives.
	 */
	public static enum TagDealType {
		APPS,
		RELATED_APPS,
		EMBED
	}
	protected ImageLoaderHelper imageLoader;
	protected Top10Session session;
	/**
	 * Read in onCreate and by every listener, but never assigned in this class, so it must already
	 * hold its value when onCreate runs. A null value fails both the TOPTEN and the FAN tests and
	 * takes the tablet branch.
	 */
	protected ContentUtil.AppType myAppType;
	/**
	 * Reset in onCreate and set once the loading-screen activity has been started, so each
	 * instance of this activity launches it at most once.
	 */
	protected boolean welcomeActivityStarted;
	/**
	 * Read and written only while holding the activity's lock, so two list responses can't both
	 * pass the layout gate.
	 */
	protected boolean layoutHandlerInvoked;
	protected Handler handler;
	protected Activity activity;
	
	
	/**
	 * Called once from onCreate; the returned handler receives every layout message the listeners
	 * send.
	 */
	protected abstract Handler createHandler(); 

	protected class TagDealListListener extends BaseResponseListener {
		/**
		 * Built when the listener is created and reads session at that moment, so listeners must
		 * be created after onCreate has set session.
		 */
		ServerHelper helper = new ServerHelper(session);
		private final TagDealType tagDealType;
		private final String tagKeyword;
		public TagDealListListener(TagDealType tagDealType, String tagKeyword) {
			this.tagDealType = tagDealType;
			this.tagKeyword = tagKeyword;
		}
		/**
		 * Appends thumbnail URIs that are neither in the image cache nor marked as failed
		 * downloads, and stops once uriList holds maxUrisToCache entries. Because uriList is
		 * passed in, URIs added by an earlier call count toward the cap.
		 */
		private void checkCache(Context context, List<Deal> tdl, ArrayList<String> uriList, int maxUrisToCache) {
            for (Deal deal : tdl) {
            	String uri = deal.getPrimaryThumbnailUrl();
            	if ((imageLoader.checkImageCache(uri) == true) || (session.checkFailed_image_download(uri))) {
            		continue;
            	}
            	uriList.add(uri);
            	if (uriList.size() >= maxUrisToCache) {
            		break;
            	}
            }			
		}
		/**
		 * With a cap of 1 the scan stops at the first uncached thumbnail, which is enough to
		 * decide whether a download wait is needed. It only runs for non-FAN apps on the phone
		 * layout.
		 */
		private synchronized void checkToStartWelcomeActivity(Context context, List<Deal> tdl) {
			if (myAppType != ContentUtil.AppType.FAN && welcomeActivityStarted == false) {		
				if (session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE) {
					ArrayList<String> uriList = new ArrayList<String>();
		            int maxUrisToCache = 1; 
		            checkCache(context, tdl, uriList, maxUrisToCache);
		            if (uriList.size() > 0) {
						Intent welcomeActivity = new Intent(getApplicationContext(), ImgLoadActivity_top10.class);				
						startActivity(welcomeActivity);
						welcomeActivityStarted = true;
		            }
				}
			}
		}
        /**
         * A deal counts as fetched when a file named by its deal_id exists; DealListener writes
         * that file, so deals fetched on an earlier run are not requested again. A null list does
         * nothing.
         */
        private void getDeals(Context context, List<Deal> tdl) {
            // get full infomation for each deal, if dealid file dne
            if (tdl != null) {
            for (Deal deal : tdl) {		        	
            	// get deal if not exist
		        if (ContentUtil.doesFileExist(context, deal.deal_id) == false) {
		        	helper.execute(new ShowDealTask(context, new HashMap<String,String>(), deal, new DealListener()));		        	
		        }
            }
            }
        }		
		@Override
		public void onComplete(String response) {
			Context context = activity.getApplicationContext();
			// A null result skips everything below and leaves the session lists unchanged.
			List<Deal> tdl = JSONUtil.extractTagDealList(response, session);
			if (tdl != null ) {
				// cache for next time
				ContentUtil.saveToFile(context, getTagDealsCacheFileName(tagKeyword), response);
				if (tagDealType == TagDealType.APPS) {
					// ensure at least ten deal items in list
					while (tdl.size() < 10) {
						tdl.add(new Deal());
					}
					// ensure not more than ten deal items 
					if (tdl.size() > 10) {
						Collections.shuffle(tdl);
						// subList returns a view over the shuffled list, and that view is what
						// gets stored.
						tdl = tdl.subList(0,10);
					} else {
						Collections.shuffle(tdl);
					}
					Top10Session.setTag_deals(tdl);

					// ***** CHECK TO START WELCOME ACTIVITY ***** //
					checkToStartWelcomeActivity(context, tdl);
				} else if (tagDealType == TagDealType.EMBED) {
					Collections.shuffle(tdl);
					Top10Session.setTag_embed_deals(tdl);
					List<Item> tileItems = new ArrayList<Item>(tdl.size());
					for (Deal deal : tdl) {
						tileItems.add(new Item(deal.title, deal.getPrimaryThumbnailUrl(), // label, uri
								"", // pkg_name
								R.layout.simple_item, "embed", deal.description));
					}
					Top10Session.setTag_embed_items(tileItems);
					// fire layout handler
					Message message = Message.obtain();
	                message.arg1 = tagDealType.ordinal();
	                handler.sendMessage(message);
	                return;
				} else {
					// remove this app if present
					removeSelfDeal(session, tdl);
					Collections.shuffle(tdl);
					Top10Session.setTag_deals_related(tdl);
					
					// ***** CHECK TO START WELCOME ACTIVITY ***** //
					checkToStartWelcomeActivity(context, tdl);
				}
				
				// Locks the activity, which layoutHandlerInvoked belongs to: for TOPTEN the layout
				// message goes out once, when both lists are present, whichever response arrives
				// second; for FAN each list sends its own once tag deals are present.
				synchronized (TopTenActivityBase.this) {
					// check for nonzero deal list to populate tilelayout
					if ((layoutHandlerInvoked == false) && 
							(((myAppType == ContentUtil.AppType.TOPTEN && Top10Session.getTag_deals() != null && Top10Session.getRelated_deals() != null) || 
							(myAppType == ContentUtil.AppType.FAN && Top10Session.getTag_deals() != null)))) {
						
						// ***** LAUNCH HANDLER TO DISPLAY TILE LAYOUT ***** //
						
						ArrayList<String> uriList = new ArrayList<String>();
						int maxUrisToCache = 99999; // cache them all 
						checkCache(context, Top10Session.getTag_deals(), uriList, maxUrisToCache);
						
						if (myAppType == ContentUtil.AppType.TOPTEN) {
							checkCache(context, Top10Session.getRelated_deals(), uriList, maxUrisToCache);
						}

						// Runs while holding the activity lock, so a second response waits here
						// until caching finishes. Queuing stops once 2000 ms have passed, and a
						// quick run is padded to about 2000 ms. For example, 30 URIs with 10 ms
						// pauses take at least 300 ms, followed by roughly 1700 ms of sleep.
						if (session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE && uriList.size() > 0) {
		        			// Adds the number of URIs found, even if the 2000 ms cutoff stops the
		        			// loop before all of them are queued.
		        			session.addImages_to_download(uriList.size());
	            			long cache_start_time = System.currentTimeMillis();
							for (String uri : uriList) {
								imageLoader.CacheImage(uri);
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {}
								if (System.currentTimeMillis()-cache_start_time > 2000) {
									break;
								}
							}
							long elapsed_time = System.currentTimeMillis()-cache_start_time;
							if (elapsed_time < 2000) {
								try {
									Thread.sleep(2000-elapsed_time);
								} catch (InterruptedException e) {
								}
							}
		        		}

						// now get full deals (if dealid not found locally)
						if (myAppType == ContentUtil.AppType.TOPTEN) {
							// top10 layout 
							// get full deals for both lists
					        getDeals(context, Top10Session.getTag_deals());
					        getDeals(context, Top10Session.getRelated_deals());
						} else {
							// fan layout
							if (tagDealType == TagDealType.APPS) {
								// MAIN LIST, only retrieve content for main list deals
						        getDeals(context, Top10Session.getTag_deals());
							}
							else if (tagDealType == TagDealType.RELATED_APPS) {
								// RELATED LIST, only retrieve content for related deals
						        getDeals(context, Top10Session.getRelated_deals());
							}
						}

					    // fire layout handler
						Message message = Message.obtain();
		                message.arg1 = tagDealType.ordinal();
		                handler.sendMessage(message);
						// Set after sending, so later TOPTEN responses skip the caching and the
						// fetch above; FAN keeps the gate open for its other list.
						layoutHandlerInvoked = myAppType != ContentUtil.AppType.FAN;
					}
				}
			} else {
				// Reached when the response did not parse into a deal list.
				JSONException("");
			}
		}
	}

	
	protected class DealListener extends BaseResponseListener {
		public DealListener() {
		}
		@Override
		public void onComplete(String response) {
			Context context = activity.getApplicationContext();
			// A null result stores nothing, so getDeals will request the same deal again later.
			Deal dv = JSONUtil.extractDeal(response, session);
			if (dv != null) {
				// update local in memory content
				Top10Session.add_deal(dv);
				
				// save local file for dv so we can check for on-disk existence
				String dealid = dv.getDeal_id();
				// The file's existence is the marker getDeals checks before requesting a deal.
				ContentUtil.saveToFile(context, dealid, response);
				
			} else {
				JSONException("");
			}
		}
	}

	
	protected class ContentListener extends BaseResponseListener {

		public ContentListener() {
		}
		@Override
		public void onComplete(String response) {
			Context context = activity.getApplicationContext();
			// Invalid responses are not stored, so the previously saved mobile content stays in
			// place for getMobileContent in onCreate.
			if ( JSONUtil.isValidResponse(response) == true ) {
				ContentUtil.putMobileContent(context, myAppType, response);
			} else {
				JSONException("");
			}
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the application object is a Top10Session; any other application class makes this
        // cast throw ClassCastException.
        session = (Top10Session)getApplicationContext();
        activity = this;
		welcomeActivityStarted = false;
		layoutHandlerInvoked = false;
        // Created before any listener can run, since listeners send to it.
        handler = createHandler();
        AppContentResponse mobileContent = ContentUtil.getMobileContent(this, myAppType);
        Top10Session.setAppContent(mobileContent);
        Log.d(TAG, mobileContent.toString());
        AnalyticsLogger.initialize(this, Top10Session.getAppPackageName(), session.getFlurryKey());
        AnalyticsLogger.onAppStarted(this, Top10Session.getAppPackageName());
        Log.d(TAG, "started with flurry " + session.getFlurryKey());
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// check device layout
		if ((myAppType == ContentUtil.AppType.FAN && metrics.widthPixels < 9999) || (myAppType == ContentUtil.AppType.TOPTEN && metrics.widthPixels < 1280)) {
			session.setDevice_layout(Top10Session.DEVICE_LAYOUT_PHONE, metrics.widthPixels);
			imageLoader = ImageLoaderHelper.getImageLoaderHelper(activity.getApplicationContext(), 50);
		} else {
			session.setDevice_layout(Top10Session.DEVICE_LAYOUT_TABLET, metrics.widthPixels);
			imageLoader = ImageLoaderHelper.getImageLoaderHelper(activity.getApplicationContext(), 200);
		}
    }
	
	@Override
    public void onDestroy() {
    	//Must terminate ImageLoader to clear memory and kill threads
    	if (imageLoader != null) {
    		// Each executor shutdown is wrapped on its own, so a failure in one still lets the
    		// other shutdown and super.onDestroy run.
    		imageLoader.clearCache();
    		imageLoader.stopThread();
    	}
    	if (session.getNowThreadPoolExecutor()!=null)
    	try {
    		session.getNowThreadPoolExecutor().shutdownNow();
    	}
    	catch (Exception e) {
    		
    	}
    	if (session.getThreadPoolExecutor()!=null)
    	try {
    		session.getThreadPoolExecutor().shutdownNow();
    	}
    	catch (Exception e) {
    		
    	}
        super.onDestroy();
        System.gc();
    }

    
    @Override
    public void onBackPressed() {
	    // super.onBackPressed is not called, so back shows the dialog instead of finishing the
	    // activity here.
	    TellFriends.showDialog(this, true);
    }
    
    void sendFeedback() {
    	Intent sendIntent  = new Intent(Intent.ACTION_SEND);    
    	sendIntent.setType("text/plain"); 
    	sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {Top10Session.getAppContent().getPublisherEmail()});
    	sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback on " + Top10Session.getAppName());
    	sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear App Team, ");
    	try {
    		// With no app able to handle the send intent, the exception is swallowed and nothing
    		// happens.
    		startActivity(Intent.createChooser(sendIntent, "Give Feedback..."));
    	}
    	catch (ActivityNotFoundException ex) {}
    }
    

	void sendSuggestAnAppEmail() {
    	Intent sendIntent = new Intent(Intent.ACTION_SEND);    
    	sendIntent.setType("text/plain");
    	sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {Top10Session.getAppContent().getPublisherEmail()});
    	sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App suggestion for " + Top10Session.getAppName());
    	sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear App Team, Here's an app you should consider for " + Top10Session.getAppName() + ":\n\n");
    	try {
    		startActivity(Intent.createChooser(sendIntent, "Suggest an app..."));
    	}
    	catch (ActivityNotFoundException ex) {}
	}

    
    /**
     * For each watched package that is now installed, removes it from the watchlist. The event and
     * the analytics log fire only when removeApp reports a change, so a package already removed is
     * not reported again.
     */
    protected void checkPackagesInstalled() {
    	Context context = getApplicationContext();
        // check watchlist
        Set<String> wl = AppList.getWatchList(context);
        if (wl != null) {
        	for (String app : wl) {
        		// check if package installed
        		if (ServerHelper.isInstalledPackage(app, context)) {
        			// package installed, remove from list returning true if it changed
        			if (true == AppList.removeApp(context, app)) {
        				// package was watchlisted but no longer is
        				Map<String,String> map = new HashMap<String,String>();
        				map.put("appname", app);
        				Events.processevent(context, Events.Event.APP_INSTALLED, map);
        		    	AnalyticsLogger.logAppInstalled(app);
        			}
        		}
        	}
        }
    }

	/**
	 * Finds the first deal whose package name equals this app's and removes that object after the
	 * loop, so the list is not changed while it is being iterated. Any exception is swallowed, so
	 * a null list leaves things as they are.
	 */
	public static final void removeSelfDeal(Top10Session session, List<Deal> list) {
		try {
			Deal selfDeal = null;
			// remove this app if present
			for (Deal dv : list) {
				if (Top10Session.getAppPackageName().equals(dv.getPkg_name())) {
					selfDeal = dv;
					break;
				}
			}
			if (selfDeal != null) {
				list.remove(selfDeal);
			}
		} catch (Exception e) {
			// ignore
		}
	}

	/** unbinds the drawables of a view tree for image memory cleanup */
	protected void unbindDrawables(View view) {
		// Detaches background callbacks, depth-first through children, before removing a group's
		// child views. A null view is ignored.
		if (view==null)
		    return;
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
		    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		        unbindDrawables(((ViewGroup) view).getChildAt(i));
		    }
		    try {
		    ((ViewGroup) view).removeAllViews();
		    }
		    catch (Exception e) {}
		}
	}

	
	/*
	 * ad methods
	 */
	
    protected void initAdWhirl(String adwhirlKey) {
		try {
			// 1000*60*5 is 300000 ms. The key check comes after this line, so this timeout is set
			// even when the key is null or empty.
			AdWhirlManager.setConfigExpireTimeout(1000*60*5); // 5 minutes
	        if (adwhirlKey != null && adwhirlKey.length() > 0) {
	        	LinearLayout layout = (LinearLayout)findViewById(R.id.layout_ad);
	            AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, adwhirlKey);
	    		adWhirlLayout.setAdWhirlInterface(this);
		        RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		        
		        // The ad box is 320x52 density-independent pixels converted to pixels. At density
		        // 1.5 that is 480x78, and casting to int truncates any fraction.
		        final int diWidth = 320, diHeight = 52;
		        
		        float density = getResources().getDisplayMetrics().density;
		        
		        int wpix = (int)(diWidth * density);
		        int hpix = (int)(diHeight* density);
		        
		        adWhirlLayout.setMaxWidth(wpix);
		        adWhirlLayout.setMaxHeight(hpix);
		        
		        adWhirlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        layout.addView(adWhirlLayout, adWhirlLayoutParams);
		        layout.invalidate();
	        }
		}
		catch (Exception e) {
			Log.e(TAG, "Unable to create AdWhirlLayout", e);
		}
    }
    
    protected void showNoNetworkAlertDialog() {
    	AppAlertDialog.showAlertDialog(activity, 
    			"Uh-Oh", 
    			"To use this feature you must be connected to the internet.", 
    			"Close", false);
    }

	@Override
	public void adWhirlGeneric() {
	}
	
	/**
	 * Builds the tag-deals cache file name from the keyword's Base64 text. If UTF-8 encoding
	 * fails, the platform default charset is used instead.
	 */
	protected static String getTagDealsCacheFileName(String keyword) {
		byte[] bytes; 
		try {
			bytes = keyword.getBytes("UTF-8");
		} catch (Exception e) {
			bytes = keyword.getBytes();
		}
		// Base64's "/" would be a path separator in the file name.
		return  "tag_deals_" + Base64.encodeBytes(bytes).replace('/', '_') + ".json";
	}

    /**
     * checks for the installation of Adobe Flash Player
     * @return true if Adobe Flash is found, false otherwise
     */
    public boolean isFlashAvailable() {
        boolean flashInstalled = false;   
 
        try {       	
            PackageManager packageManager = getPackageManager();     
            // A missing package makes getApplicationInfo throw NameNotFoundException, so the flag
            // stays false.
            ApplicationInfo appinfo = packageManager.getApplicationInfo("com.adobe.flashplayer", 0); 

            if (appinfo != null)  flashInstalled = true; 
        }    
        catch (PackageManager.NameNotFoundException e) {}            
 
        return flashInstalled;
    }
    
    /**
     * Creates a dialog to notify the user that Adobe Flash is required
     * and provides a button to allow for easy installation
     */
    public void createFlashDialog(Context context)   {
    	AlertDialog alert = new AlertDialog.Builder(context).create();
    	alert.setTitle("Adobe Flash is required to play this content");
    	alert.setMessage("Press \"Install\" to go to Android Market and download Adobe Flash");
    	alert.setButton("Install", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			// go to android market
    			Intent intent = new Intent(Intent.ACTION_VIEW);
    			// Opens the Flash Player's store listing through a market URI.
    			intent.setData(Uri.parse("market://details?id=com.adobe.flashplayer"));
    			startActivity(intent);
    		}
    	});
    	alert.show();
    }

}
