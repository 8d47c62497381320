/*
 * Shows a popup for one deal with its title, description, publisher, an image and up to two
 * screenshots, and lets the user open or install the deal's app. showDialog stores the activity,
 * session, deal and dialog views in static fields, and picks phone or default resource ids through
 * layoutMap. It then looks for the deal in the session cache, then on file, then over the network.
 * Once a deal is available, dealHandler copies it into the views and shows the dialog; a network
 * reply reaches dealHandler through ShowDialogDealListener. Because all of this state is static,
 * each showDialog call replaces the views and deal of the one before.
 */
package com.calrerel.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.android.helpers.ImageLoaderHelper;
import com.calrerel.android.models.Deal;
import com.calrerel.android.models.IDBookcase;
import com.calrerel.android.models.IDDealResponse;
import com.calrerel.android.models.IDShelf;
import com.calrerel.android.tasks.ShowDealTask;
import com.calrerel.android.util.JSONUtil;
import com.calrerel.common.AnalyticsLogger;
import com.calrerel.common.DeviceUtils;
import com.calrerel.common.helpers.ServerHelper;
import com.calrerel.common.listeners.BaseResponseListener;
import com.calrerel.common.util.ContentUtil;
import com.calrerel.rules.Events;

import java.util.HashMap;
import java.util.Map;

public class DealItemDialog {
	private final static String TAG = "DealItem";
	private final static int animDuration = 800;
	public static Deal deal;
	public static Deal dealOrig; //The original deal request passed to dialog (in caseof fetching related deal in 'deal' object)
	public static LinearLayout dealLayout = null;
	
	//Dialog 
	public static Activity thisActivity;
	private static Dialog dialog;
	private static ProgressDialog progDialog;
	private static ProgressDialog imageProgDialog;
	public static ImageLoaderHelper imageLoader;
	private static ImageView dealImage;
	public IDBookcase bookcase;
	public IDShelf shelf;
	private static Top10Session session;
	private static Button installButton;
	private static Button backButton;
	private static ServerHelper helper;
	private static TextView mTitle;
	private static TextView mDescription;
	private static TextView mPublisher;
	
	private static ImageView screenshot1;
	private static ImageView screenshot2;
	
	/**
	 * Maps the logical keys to phone layout and view ids. showDialog and dealHandler read every id
	 * through layoutMap, so each key they use must be present in whichever map is chosen.
	 */
	private static final HashMap<String, Integer> phoneMap = new HashMap<String, Integer>();
	static
	{
		phoneMap.put("currentdeal",R.layout.currentdeal_phone);
		
		phoneMap.put("title", R.id.title_phone);
		phoneMap.put("description", R.id.description_phone);
		phoneMap.put("publisher", R.id.publisher_phone);
		phoneMap.put("install", R.id.install_phone);
		phoneMap.put("deal_image", R.id.deal_image_phone);
		phoneMap.put("screenshot1", R.id.screenshot1_phone);
		phoneMap.put("screenshot2", R.id.screenshot2_phone);
		
		phoneMap.put("deal_back", R.id.deal_back_phone);
		phoneMap.put("deal_back_round", R.id.deal_button_back_round_phone);
		phoneMap.put("deal_top", R.id.deal_top_phone);
		phoneMap.put("deal_right", R.id.deal_right_phone);
		phoneMap.put("deal_bottom", R.id.deal_bottom_phone);
		phoneMap.put("deal_main", R.id.deal_main_phone);
	}
	
	/**
	 * Holds the same keys as phoneMap except deal_back_round, which showDialog only looks up when
	 * the phone map is active.
	 */
	private static final HashMap<String, Integer> originalMap = new HashMap<String, Integer>();
	static
	{
		originalMap.put("currentdeal",R.layout.currentdeal);
		
		
		originalMap.put("title", R.id.title);
		originalMap.put("description", R.id.description);
		originalMap.put("publisher", R.id.publisher);
		originalMap.put("install", R.id.install);
		originalMap.put("deal_image", R.id.deal_image);
		originalMap.put("screenshot1", R.id.screenshot1);
		originalMap.put("screenshot2", R.id.screenshot2);
		
		originalMap.put("deal_back", R.id.deal_back);
		originalMap.put("deal_top", R.id.deal_top);
		originalMap.put("deal_right", R.id.deal_right);
		originalMap.put("deal_bottom", R.id.deal_bottom);
		originalMap.put("deal_main", R.id.deal_main);
	}
	
	private static HashMap layoutMap; //holds the layoutMap
	private static boolean isRelated = false; //gets set to true if the proposed deal to display was a related deal
	/**
	 * When true, showDialog uses the fan-app layout and dealHandler leaves the back button hidden.
	 */
	private static boolean fanAppInLargeRes = false;
	
	
	
	/*
	 * 	Launches deal page within app
	 */
	private static final View.OnClickListener openDownload = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			boolean haveNetwork = true;
			Context context = thisActivity.getApplicationContext();
    		try {
    			/* Check if app is installed on the phone */
    			
    			/* Get application package name */
    			String[] pkg_url_parts = null;
    			// The package is taken from try_url if it is non-empty, otherwise from the deal's
    			// pkg_name, and last from dealOrig's pkg_name.
    			String pkg_url = deal.try_url;
    			if( pkg_url == null || pkg_url.length() == 0 )
    				pkg_url = deal.pkg_name;
    			if( pkg_url == null || pkg_url.length() == 0 )
    				pkg_url = dealOrig.pkg_name;
    			pkg_url_parts = pkg_url.split("=");
    			final String pkg = (pkg_url_parts.length >= 2) ? pkg_url_parts[1] : pkg_url;			
    			
    			/* Check if the given application is installed on the phone or not */
    			boolean is_installed = helper.isInstalledPackage(pkg, thisActivity);
    			
    			if( is_installed )
    			{
    				/* App installed, launch the application */
    				String eventName;
    				// The analytics event name says whether the shown deal came from the related
    				// lookup, and the package is appended to it.
    				if (isRelated)
    				{
    					eventName = "tap_to_open_cross_sell_app_"; 
    				}
    				else
    				{
    					eventName = "tap_to_open_top_10_app_"; 
    				}
    				AnalyticsLogger.otherEvents(eventName + pkg,pkg);    				
    				Intent launchApp = thisActivity.getPackageManager().getLaunchIntentForPackage(pkg);
    				thisActivity.startActivity(launchApp);
    			}
    			else
    			{
    				// Without Wi-Fi or mobile data nothing is started, and haveNetwork becomes
    				// false so an alert is shown instead.
    				if (DeviceUtils.haveWifiConnection(context) || DeviceUtils.haveMobileConnection(context))
    				{
    					/* App not installed, launch the Android Market page */
	    				String eventName;
	    				if (isRelated)
	    				{
	    					eventName = "tap_to_install_cross_sell_app_";
	    				}
	    				else
	    				{
	    					eventName = "tap_to_install_top_10_app_";
	    				}
	    				AnalyticsLogger.otherEvents(eventName + pkg,pkg);
	    				Intent intent = new Intent(Intent.ACTION_VIEW);
	    				String intenturl = deal.try_url;
	    				// A null or empty try_url falls back to the market details page for pkg;
	    				// otherwise try_url is opened as given.
	    				if(intenturl != null) // If a non-empty try_url is specified,start another view activity
	    				{
	    					if(intenturl.length() == 0) intenturl = "http://market.android.com/details?id=" + pkg;
	    				}
	    				else intenturl = "http://market.android.com/details?id=" + pkg;
	    				intent.setData(Uri.parse(intenturl));
	    				thisActivity.startActivity(intent);
	    				// The install intent is recorded only after the store or try page has been
	    				// started.
	    				setIntentToInstall(context, pkg);
    				} else {
       					haveNetwork = false;
    				}
    			}
    			// The dialog closes after an app or page was launched. When offline it stays open
    			// under the alert, and any exception is only printed.
    			if (haveNetwork)
    			{
    				dialog.dismiss(); //close deal dialog after starting another
    			} else {
    				AppAlertDialog.showAlertDialog(thisActivity, "Uh-Oh", "To use this feature you must be connected to the internet.", "Close", false );
    			}
    			
    			
    		} catch (Exception e) { e.printStackTrace(); }
		}
	};
	
	/*
	 * 	Records that the user intends to install the supplied package/app.
	 */
	private static final void setIntentToInstall(Context context, String packageName) {
		// The package name is sent as the only data entry, keyed by Events.DATA_APP_NAME, with the
		// INTENT_INSTALL_APP event.
		Map<String,String> data = new HashMap<String,String>();
		data.put(Events.DATA_APP_NAME,packageName);
		Events.processevent(context,Events.Event.INTENT_INSTALL_APP,data);
	}
	
	/**
	 * Handles the network reply for a deal requested by showDialog when neither the cache nor a
	 * file held it.
	 */
	private static class ShowDialogDealListener extends BaseResponseListener 
	{
		/**
		 * The context is read when the listener is constructed, so thisActivity must already be
		 * set; showDialog sets it before creating the listener.
		 */
		Context context = thisActivity.getApplicationContext();
		
		@Override
		public void onComplete(String response) 
	    {
			// On a good parse, the reply replaces the static deal and is added to the session. The
			// raw response is saved under deal_id, which is the file that showDialog reads on
			// later calls. dealHandler then fills the views.
			Deal newDeal = JSONUtil.extractDeal(response, session );
	        if( newDeal != null )
	        {
	            deal = newDeal;
	            /* Save the deal in Deals hash map for further use ** Don't need to make multiple GET_DEAL_BY_ID calls in a session */
	            Top10Session.add_deal(deal);
	            ContentUtil.saveToFile(context , deal.deal_id, response);
	            dealHandler.sendEmptyMessage(0);
	        } else {
	        	JSONException("");
	        	// On a failed parse the spinner is closed and nulled, so dealHandler will not
	        	// dismiss it again. The deal fields keep their earlier values.
	        	if(progDialog != null)
	        	{
	        		progDialog.dismiss();
	        		progDialog = null;
	        	}
	        }
	    }
	}
	
	public static void showDialog(Activity activity, ContentUtil.AppType appType, boolean fanAppInLargeRes, String deal_type, String deal_id) {
		
		thisActivity = activity;
		DealItemDialog.fanAppInLargeRes = fanAppInLargeRes;
		// isRelated is reset on every call, so it only reflects the deal being shown now.
		isRelated = false;
		
		/* Get Objects from Session */
		DealItemDialog.session = (Top10Session) activity.getApplicationContext();
	    DealItemDialog.helper = new ServerHelper(session);
	    
		dialog = new Dialog(activity, R.style.popup);

		// For the "tag" type, the tag deal is looked up first. If it is missing, the related deal
		// is used, kept in dealOrig, and marked as related. For any other type, the static deal
		// keeps whatever an earlier call left in it.
		if (deal_type.equals("tag")) {
			DealItemDialog.deal = Top10Session.get_tag_deal_by_id(deal_id);
	        if( DealItemDialog.deal == null )
			{
	        	DealItemDialog.deal = Top10Session.get_tag_deal_related_by_id(deal_id);
	        	DealItemDialog.dealOrig = DealItemDialog.deal;
	        	isRelated = true;
			}
		}
		// With no deal found, the call returns before any view is set up, and the dialog is never
		// shown.
		if (DealItemDialog.deal == null) {
			dialog.dismiss();
			return;
		}
		
		layoutMap = (session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? phoneMap : originalMap);
	/*	set deal layout to the main dialog layout */
		if (session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE) {
			// dealLayout is looked up in the activity's own views, not in the dialog.
			dealLayout = (LinearLayout)activity.findViewById(R.id.deal_main_phone);
		} else {
			dealLayout = (LinearLayout)activity.findViewById(R.id.deal_main);
		}
		
		/* for fan apps displayed in large resources, use screen without back button */
		if (fanAppInLargeRes) {
			dialog.setContentView(R.layout.currentdeal_fanapp_phone);
		} else {
			dialog.setContentView((Integer) layoutMap.get("currentdeal"));
		}
		mTitle = (TextView) dialog.findViewById((Integer) layoutMap.get("title"));
		mDescription = (TextView) dialog.findViewById((Integer) layoutMap.get("description"));
		mPublisher = (TextView) dialog.findViewById((Integer) layoutMap.get("publisher"));
		installButton = (Button) dialog.findViewById((Integer) layoutMap.get("install"));
		dealImage = (ImageView) dialog.findViewById((Integer) layoutMap.get("deal_image"));
		screenshot1 = (ImageView) dialog.findViewById((Integer) layoutMap.get("screenshot1"));
		screenshot2 = (ImageView) dialog.findViewById((Integer) layoutMap.get("screenshot2"));
		
		dealImage.setOnClickListener(openDownload);
		installButton.setOnClickListener(openDownload);
		// The label is "Open" when the package is installed. Otherwise it is "Install" when no
		// display price is set, or the price plus " Buy", for example "$0.99 Buy".
		if(ServerHelper.isInstalledPackage(deal.getPkg_name(),activity))
		{
			installButton.setText("Open");
		} else {
			String disp_price = deal.getDisp_price();
			if( disp_price == null || disp_price.trim().equals("") )
				installButton.setText("Install");
			else
				installButton.setText(disp_price + " Buy");
		}
		
		/*                                                                     
		 * Set up the image loader
		 */
		imageLoader = ImageLoaderHelper.getImageLoaderHelper(activity.getApplicationContext(), 500);
		
		/*
		 *	Start a trace if necessary
		 */
		if( session.useTraceView )
            Debug.startMethodTracing("DealItem.trace");
		
		// The step order below matters: views are bound first, so dealHandler can fill them as
		// soon as a deal is found.
		Context context = activity.getApplicationContext();
		/*
		 *	Get the deal from the following places (in the order mentioned below):
		 * 1. from cache
		 * 2. from file (saved from earlier session)
		 * 3. from network
		 */
		Deal deal = Top10Session.get_deal_by_id(deal_id);
        // This local deal hides the static field. A cached deal is used only if isComplete;
        // otherwise it is discarded and looked up on file instead.
        if( deal == null || (deal != null && !deal.isComplete()) ) /*Means there is no object in cache or object is not complete*/
	    {
	        deal = null;
    		try 
	        {
    			/* Fetch from local file system, if found */
    			IDDealResponse data = ContentUtil.getFromFile(context , deal_id, IDDealResponse.class );
    			// The file is first read as a wrapped IDDealResponse. A read failure is logged and
    			// the next attempt is made.
    			if( data != null ) deal = data.getDeal();
    		}
    		catch( Exception ex )
	        {
    			Log.d(TAG,"Unexpected error while fetching deal (" + deal_id + ") from file ", ex);
	        }
	        // The same file is then read as a bare Deal, covering files that hold the deal
	        // unwrapped.
	        if( deal == null ) deal = ContentUtil.getFromFile(context , deal_id, Deal.class );
	        if( deal != null )
	        {
	            
	            /* Save the deal in Deals hash map for further use ** Don't need to make multiple GET_DEAL_BY_ID calls in a session */
	            Top10Session.add_deal(deal);
	        } else { 
	        	// When online, the dialog and a spinner are shown at once, and ShowDealTask runs
	        	// with the static deal found above. The listener fills the views when the reply
	        	// arrives. When offline, only an alert appears and the dialog stays hidden.
	        	if (DeviceUtils.haveWifiConnection(context) || DeviceUtils.haveMobileConnection(context))
		        {	        		
	    		
			        dialog.show();
			    	progDialog = ProgressDialog.show(activity, "Loading", "Please wait...", true);
	        	    helper.execute_now( new ShowDealTask(activity, new HashMap(), DealItemDialog.deal, new ShowDialogDealListener()));
		        } else {
	        		 AppAlertDialog.showAlertDialog(activity, "Uh-Oh", "To use this feature you must be connected to the internet.", "Close", false );
	        	}
	        }
	    }
        
        // A deal from the cache or a file replaces the static one, and the views are filled now.
        // On the network path the local is null, so this step is skipped.
        if(deal != null)
        {
        	DealItemDialog.deal = deal;
        	dealHandler.sendEmptyMessage(0);
        }
        
		/* Build the back button */
		View.OnClickListener backButtonListener = new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				backHandler.sendEmptyMessage(0);
			}
		};
		
		// The round close button is used only for fan apps on the phone layout. Its key exists
		// only in phoneMap.
		if (session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE && appType == ContentUtil.AppType.FAN) {
			//apply a different close button than the default in top10 apps for fan apps running on mobile devices
			backButton = (Button) dialog.findViewById((Integer) layoutMap.get("deal_back_round"));
		} else {
			backButton = (Button) dialog.findViewById((Integer) layoutMap.get("deal_back"));
		}
		// Taps on the top, right and bottom border areas also close the dialog, the same way the
		// back button does.
		backButton.setOnClickListener(backButtonListener);
		((LinearLayout) dialog.findViewById((Integer) layoutMap.get("deal_top"))).setOnClickListener(backButtonListener);
		((LinearLayout) dialog.findViewById((Integer) layoutMap.get("deal_right"))).setOnClickListener(backButtonListener);
		((LinearLayout) dialog.findViewById((Integer) layoutMap.get("deal_bottom"))).setOnClickListener(backButtonListener);
	}
	
	/**
	 * Posts the same message as the back button, so both routes close the dialog the same way.
	 */
	public void onBackPressed() {
		backHandler.sendEmptyMessage(0);
	}
	
	private static final Handler backHandler = new Handler() {	
		@Override
		public void handleMessage(Message msg) {
			// The back button is hidden before the dialog is dismissed; dealHandler makes it
			// visible again on the next show.
			backButton.setVisibility(Button.INVISIBLE);
			dialog.dismiss();
		}
	};
	
	/**
	 * Copies the static deal into the views bound by showDialog, then shows the dialog. It is
	 * triggered from showDialog or from ShowDialogDealListener.
	 */
	private static final Handler dealHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg){ 
	       	try {
    			mTitle.setText(deal.title);

    			// The HTML description is parsed and then flattened to plain text, so "<b>Free</b>
    			// today" shows as "Free today" without bold.
    			Spanned marked_up = Html.fromHtml(deal.description);
    			mDescription.setText(marked_up.toString());
    			
    			mPublisher.setText(deal.publisher);
    			
    			//use the primary thumbnail as the deal image
	    		String dealImageUrl = deal.getPrimaryThumbnailUrl(true);
	    		
    			// Each image view is tagged with its URL before the loader is asked to fill it.
    			dealImage.setTag(dealImageUrl);
            	imageLoader.DisplayImage(dealImageUrl, thisActivity, dealImage);
            	
            	//Display first screenshot in this row
            	Map primary = deal.getPrimaryMedia(); 
            	if (primary != null) {
        			// A screenshot uses the media's thumbnail URL when there is one, else the
        			// map's source_url. It is skipped entirely when that media is missing.
        			String imageURL = deal.getPrimaryThumbnailMedia();
        			if (imageURL == null) {
        				imageURL = (String) primary.get("source_url");
        			}
	            	screenshot1.setTag(imageURL);
	            	imageLoader.DisplayImage(imageURL, thisActivity, screenshot1);
	            }
            	
            	//Display second screenshot in this row
            	Map secondary = deal.getSecondaryMedia(); 
            	if (secondary != null) {
        			String imageURL = deal.getSecondaryThumbnailMedia();
        			if (imageURL == null) {
        				imageURL = (String) secondary.get("source_url");
        			}
	            	screenshot2.setTag(imageURL);
	            	imageLoader.DisplayImage(imageURL, thisActivity, screenshot2);
            	}
	   		} catch(Exception e) {
	   			// An error while filling the views is only printed; the spinner is still closed
	   			// and the dialog still shown below.
	   			e.printStackTrace();
	   		}
            
            // The spinner is nulled after dismissal, so a later pass does not dismiss it twice.
            if(progDialog != null)
            {
            	progDialog.dismiss();
            	progDialog = null;
            }
		    LinearLayout layout = (LinearLayout) dialog.findViewById((Integer) layoutMap.get("deal_main"));
		    layout.setVisibility(View.VISIBLE);
		    /* Don't show back button for apps that use this view directly in middle of larger layouts */
		    if (!fanAppInLargeRes) {
		    	// Apps that embed this view in a larger layout get no back button.
		    	backButton.setVisibility(Button.VISIBLE);
		    }
	    	//Show Dialog
			dialog.show();
		}
	};
}
