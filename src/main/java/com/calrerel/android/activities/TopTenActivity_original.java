/*
 * Builds the top-ten screen. onCreate copies two tag keywords from the app content into
 * Top10Session and inflates either the phone layout or the tablet layout. It then picks background
 * drawables for the template, wires the about, feedback and share buttons, and, when a network is
 * present, starts two TagDealListTask requests and a FetchAppContentTask through ServerHelper. The
 * Handler from createHandler fills the grid with Top10Session's tag deals and the gallery with its
 * related deals. onResume refreshes installed state and shows queued messages, and the fields
 * topTenLayout, topTenView and gallery are shared by onCreate, the handler, checkPackagesInstalled
 * and onDestroy.
 */
package com.calrerel.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.android.dialogs.AppAlertDialog;
import com.calrerel.android.dialogs.DealItemDialog;
import com.calrerel.android.dialogs.InstallMoreApps;
import com.calrerel.android.dialogs.RateDialog;
import com.calrerel.android.dialogs.SeeMoreApps;
import com.calrerel.android.dialogs.TellFriends;
import com.calrerel.android.models.Deal;
import com.calrerel.android.tasks.FetchAppContentTask;
import com.calrerel.android.tasks.TagDealListTask;
import com.calrerel.common.AnalyticsLogger;
import com.calrerel.common.DeviceUtils;
import com.calrerel.common.helpers.MessageQueue;
import com.calrerel.common.helpers.ServerHelper;
import com.calrerel.common.model.AppContentResponse;
import com.calrerel.common.util.ContentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopTenActivity_original
extends TopTenActivityBase {
	
	// Background drawables per template type; the "_phone" variants are used on smaller screens
	private static HashMap<String, Integer> colorMap = new HashMap<String, Integer>();
	static {
		colorMap.put("default_center", R.drawable.background_center);
		colorMap.put("default_bottom", R.drawable.background_bottom);
		colorMap.put("androidgreen_center", R.drawable.androidgreen_center);
		colorMap.put("androidgreen_bottom", R.drawable.androidgreen_bottom);
		colorMap.put("darkblue_center", R.drawable.darkblue_center);
		colorMap.put("darkblue_bottom", R.drawable.darkblue_bottom);
		colorMap.put("gray_center", R.drawable.gray_center);
		colorMap.put("gray_bottom", R.drawable.gray_bottom);
		colorMap.put("lightblue_center", R.drawable.lightblue_center);
		colorMap.put("lightblue_bottom", R.drawable.lightblue_bottom);
		colorMap.put("mediumblue_center", R.drawable.mediumblue_center);
		colorMap.put("mediumblue_bottom", R.drawable.mediumblue_bottom);
		colorMap.put("orange_center", R.drawable.orange_center);
		colorMap.put("orange_bottom", R.drawable.orange_bottom);
		colorMap.put("scarlet_center", R.drawable.scarlet_center);
		colorMap.put("scarlet_bottom", R.drawable.scarlet_bottom);
		colorMap.put("sportgreen_center", R.drawable.sportgreen_center);
		colorMap.put("sportgreen_bottom", R.drawable.sportgreen_bottom);
		colorMap.put("wine_center", R.drawable.wine_center);
		colorMap.put("wine_bottom", R.drawable.wine_bottom);
		colorMap.put("crimson_center", R.drawable.crimson_center);
		colorMap.put("crimson_bottom", R.drawable.crimson_bottom);

		colorMap.put("androidgreen_center_phone", R.drawable.androidgreen_center_phone);
		colorMap.put("androidgreen_bottom_phone", R.drawable.androidgreen_bottom_phone);
		colorMap.put("darkblue_center_phone", R.drawable.darkblue_center_phone);
		colorMap.put("darkblue_bottom_phone", R.drawable.darkblue_bottom_phone);
		colorMap.put("gray_center_phone", R.drawable.gray_center_phone);
		colorMap.put("gray_bottom_phone", R.drawable.gray_bottom_phone);
		colorMap.put("lightblue_center_phone", R.drawable.lightblue_center_phone);
		colorMap.put("lightblue_bottom_phone", R.drawable.lightblue_bottom_phone);
		colorMap.put("mediumblue_center_phone", R.drawable.mediumblue_center_phone);
		colorMap.put("mediumblue_bottom_phone", R.drawable.mediumblue_bottom_phone);
		colorMap.put("orange_center_phone", R.drawable.orange_center_phone);
		colorMap.put("orange_bottom_phone", R.drawable.orange_bottom_phone);
		colorMap.put("scarlet_center_phone", R.drawable.scarlet_center_phone);
		colorMap.put("scarlet_bottom_phone", R.drawable.scarlet_bottom_phone);
		colorMap.put("sportgreen_center_phone", R.drawable.sportgreen_center_phone);
		colorMap.put("sportgreen_bottom_phone", R.drawable.sportgreen_bottom_phone);
		colorMap.put("wine_center_phone", R.drawable.wine_center_phone);
		colorMap.put("wine_bottom_phone", R.drawable.wine_bottom_phone);
		colorMap.put("crimson_center_phone", R.drawable.crimson_center_phone);
		colorMap.put("crimson_bottom_phone", R.drawable.crimson_bottom_phone);
	}
	
	/**
	 * Log tag used by getDeals for parse errors and by the grid click listener before it launches
	 * DealItem.
	 */
	public final String TAG = "TopTen";
	public final String Done = "done";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the value is already in place while the base class runs its
		// own onCreate; the click listeners later pass it to DealItemDialog.
		myAppType = ContentUtil.AppType.TOPTEN;
		super.onCreate(savedInstanceState);

    	// The keywords are stored in Top10Session first because the TagDealListTask calls at the
    	// end of this method read them back through the session getters.
    	String tag_apps = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_TAG_APPS);
	    Top10Session.setTag_deals_keyword(tag_apps);

    	String tag_related = Top10Session.getAppContent().getStringDataByKey(AppContentResponse.KEY_TAG_RELATED);
	    Top10Session.setTag_deals_related_keyword(tag_related);

		// A single helper built from the inherited session runs all three requests started below.
		ServerHelper helper = new ServerHelper(session);
		
		TextView title;
		TextView description;
		Button about;
		Button feedback;
		Button share;
		LinearLayout centerLayout;
		LinearLayout footerLayout;

		// The phone branch uses the "_phone" view ids and sets neither the description text nor
		// AdWhirl; the other branch does both.
		if(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE) {
			setContentView(R.layout.topten_phone);
			
			title = (TextView)findViewById(R.id.app_name_phone);
			about = (Button)findViewById(R.id.about_phone);
			feedback = (Button)findViewById(R.id.feedback_phone);
			share = (Button)findViewById(R.id.share_phone);
			centerLayout = (LinearLayout)findViewById(R.id.layout_center_phone);
			footerLayout = (LinearLayout)findViewById(R.id.footer_phone);
	        // Kept in a field rather than a local because handleMessage makes it visible and
	        // onDestroy unbinds its drawables.
	        topTenLayout = (LinearLayout)findViewById(R.id.top_ten_phone);

		} else {
			setContentView(R.layout.topten_original);
			
			title = (TextView)findViewById(R.id.app_name);
			about = (Button)findViewById(R.id.about);
			feedback = (Button)findViewById(R.id.feedback);
			share = (Button) findViewById(R.id.share);
			description = (TextView)findViewById(R.id.description);
			
			description.setText(Top10Session.getAppDescription());

			centerLayout = (LinearLayout)findViewById(R.id.layout_center);
			footerLayout = (LinearLayout)findViewById(R.id.footer);

	        topTenLayout = (LinearLayout)findViewById(R.id.top_ten_original);

	        // Sets the AdWhirl key
    		initAdWhirl(Top10Session.getAdwhirlKey());
			
		}
		
		// Pick the template's background, using the "_phone" pictures on smaller screens
		String templateType = Top10Session.getAppContent().getUITemplateType();
		// The test uses the screen width, not the device layout, so a tablet layout narrower than
		// 1280 pixels also gets "_phone" pictures. Example: template "orange" at width 800 uses
		// orange_center_phone and orange_bottom_phone, while at width 1280 it uses orange_center
		// and orange_bottom.
		String size = Top10Session.getDevice_width() < 1280 ? "_phone" : "";
		// A null or unmapped template type, or one without the size's variant, falls back to the
		// default drawables.
		if (templateType != null && colorMap.containsKey(templateType+"_center"+size)) {
			// Only the center key is checked, but colorMap holds a bottom entry for every center
			// entry in both sizes. Example: template "default" at width 800 looks up
			// "default_center_phone", which is absent, so the else branch uses the plain default
			// pictures.
			centerLayout.setBackgroundResource(colorMap.get(templateType+"_center"+size));
			footerLayout.setBackgroundResource(colorMap.get(templateType+"_bottom"+size));
		} else {
			centerLayout.setBackgroundResource(colorMap.get("default_center"));
			footerLayout.setBackgroundResource(colorMap.get("default_bottom"));
		}
		
		title.setText(Top10Session.getAppName());
		
		// Each button logs its event to AnalyticsLogger with the package name before it acts.
		about.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				AnalyticsLogger.logAbout(Top10Session.getAppPackageName());
				Intent intent = new Intent(v.getContext(), About.class);
				startActivity(intent);
			}
		});
		feedback.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				AnalyticsLogger.logFeedback(Top10Session.getAppPackageName());
				sendFeedback();
			}
		});
		share.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				AnalyticsLogger.logShare(Top10Session.getAppPackageName());
				TellFriends.sendEmail(activity);
			}
		});

        Context context = activity.getApplicationContext();
        
	    // Requests start only when Wi-Fi or mobile data is reported. Otherwise an alert is shown,
	    // and this method starts nothing that would fill the grid or the gallery.
	    if (DeviceUtils.haveWifiConnection(context) || DeviceUtils.haveMobileConnection(context))	{
			// Each task gets its own listener tagged with a TagDealType and the same keyword it
			// queries, so the results for the apps list and the related list stay apart.
			helper.execute(new TagDealListTask(this, new HashMap<String,String>(), new TagDealListListener(TagDealType.APPS, Top10Session.getTag_deals_keyword()), Top10Session.getTag_deals_keyword()));
			helper.execute(new TagDealListTask(this, new HashMap<String,String>(), new TagDealListListener(TagDealType.RELATED_APPS, Top10Session.getTag_deals_related_keyword()), Top10Session.getTag_deals_related_keyword()));
			// Asks for the app content of this package again, with the result going to
			// ContentListener.
			helper.execute(new FetchAppContentTask(this, Top10Session.getAppPackageName(), new HashMap<String,String>(), new ContentListener()));
		} else {
			showNoNetworkAlertDialog();
		}
	}
	
	@Override
	protected void onRestart() {
        super.onRestart();
	}

	@Override
	protected void onStart() {
		System.gc();	//force garbage collection
		super.onStart();
		// Opens the analytics session after the platform's onStart. onStop closes it through
		// AnalyticsLogger.onStop, and onResume and onPause report to AnalyticsLogger in between.
		AnalyticsLogger.onStartSession(this,Top10Session.getAppPackageName());
	}
	
	@Override
	public void onResume() {
		System.gc();	//force garbage collection
		
		// Refreshes installed state before any queued dialog is opened on top of the lists.
		checkPackagesInstalled();
		onShowMessages();
		super.onResume();
		
		AnalyticsLogger.onResume(Top10Session.getAppPackageName());
	}
	
	@Override
	public void onDestroy() {
		// Runs before super.onDestroy. topTenLayout is assigned in both branches of onCreate, so
		// it is set by the time this runs.
		unbindDrawables(topTenLayout);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
		AnalyticsLogger.onPause(Top10Session.getAppPackageName());
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
		AnalyticsLogger.onStop(this,Top10Session.getAppPackageName());
	}
	
	/**
	 * Shows at most five messages and stops at the first pull that finds nothing. Example: with
	 * three queued messages there are four calls, and the fourth returns false.
	 */
	public void onShowMessages() {
		boolean showMoreMessages = true;
		for(int i=0; i< 5 && showMoreMessages; i++) {
			showMoreMessages = showPendingMessage();
		}
	}
	
	/**
	 * Pulls one message from MessageQueue for this session and opens the dialog named by its text.
	 */
	public boolean showPendingMessage() {
		boolean shownMessage = false;
		String msgToShow = MessageQueue.pullMessage(session);
		if(msgToShow!=null && msgToShow.length()>0) {
			if(msgToShow.equals("TellFriends")) {
				TellFriends.showDialog(this, false);
			} else if (msgToShow.equals("InstallApps")) {
				InstallMoreApps.showDialog(this);
			} else if (msgToShow.equals("ShowRateMessage")) {
				RateDialog.showDialog(this,false);
			} else if (msgToShow.equals("SeeMoreApps")) {
				SeeMoreApps.showDialog(this);
			}
			// Any non-empty message counts as shown, even text that matches none of the four
			// names; that message is removed from the queue without a dialog.
			shownMessage = true;
		}
		return shownMessage;
	}

	/**
	 * Makes one Deal per installed application, titled with the second space-separated token of
	 * the ApplicationInfo's string form minus its last character. An entry whose string cannot be
	 * split that way is logged and skipped.
	 */
	public ArrayList<Deal> getDeals(){
		List<ApplicationInfo> pkgAppsList = getPackageManager().getInstalledApplications(0);
		ArrayList<Deal> list = new ArrayList<Deal>();
		for(Object app_detail:pkgAppsList) {
			try {
		        String packagename = app_detail.toString().split(" ")[1].substring(0, app_detail.toString().split(" ")[1].length()-1);
		        Deal deal = new Deal();
				deal.title = packagename;
		    	list.add(deal);
			} catch (Exception ex) {
				Log.e(TAG,"Caught unexpected error",ex);
			}
		}
		return list;
	}

	@Override
	protected Handler createHandler() {
		// Ignores the message's contents. Every message rebuilds both adapters from whatever lists
		// Top10Session holds at that moment.
		return new Handler() {
			
			AdapterView.OnItemClickListener gridItemListener = new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// The deal id comes from the ViewHolder that GridAdapter sets as the view's
					// tag, not from the position.
					String deal_id = ((GridAdapter.ViewHolder) v
							.getTag()).deal_id;
					            
		            Deal deal = Top10Session.get_tag_deal_by_id(deal_id);
		            
		            // A null deal shows a retry alert, and an empty deal opens a suggest-an-app
		            // email. Any other deal opens a dialog on phones or the DealItem activity
		            // elsewhere, with extras "type" = "tag" and "deal_id", and only this last case
		            // is logged to analytics.
		            if (deal != null) {
		            	
		            if(deal.isEmptyDeal()) {
		            	sendSuggestAnAppEmail();
		            } else {
		            	
		            	if(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE) {
		            		DealItemDialog.showDialog(activity, myAppType, false, "tag", deal_id);
		            	} else {
			            	// Launch the Activity to show the contents of a deal item
						    Intent intent = new Intent(v.getContext(), DealItem.class);								
						    intent.putExtra("type", "tag");
						    intent.putExtra("deal_id", deal_id);
						    
						    Log.d(TAG,"Launching DealItem activity");
							
							startActivity(intent);
		            	}
						AnalyticsLogger.otherEvents("tap_to_view_top_10 app_"+deal.getPkg_name(), deal.getPkg_name());
		            }
		            } else {
		    			AppAlertDialog.showAlertDialog(activity, "Uh-Oh", "Could not get the details. Try again in few moments.", "Close", false);
		            }
		        }
			};
			
			AdapterView.OnItemClickListener relatedAppItemListener = new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	            	
	            	String deal_id = ((RelatedAppsAdapter.ViewHolder)v.getTag()).deal_id;
		            // Looks in the related list first and then falls back to the tag deals, so an
		            // id found only among tag deals still resolves. Unlike the grid, there is no
		            // empty-deal check, and the tap is logged before the deal is opened.
		            Deal deal = Top10Session.get_tag_deal_related_by_id(deal_id);
		            if(deal == null)
		            	deal = Top10Session.get_tag_deal_by_id(deal_id);
		            
		            if (deal != null) {
		            	String pkgName = deal.getPkg_name();
		    			AnalyticsLogger.otherEvents("tap_to_view_cross_sell_app_"+pkgName, pkgName);

		            	if(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE) {
		            		DealItemDialog.showDialog(activity, myAppType, false, "tag", deal_id);
		            	} else {	            	
		            		// Launch the Activity to show the contents of a deal item
						    Intent intent = new Intent(v.getContext(), DealItem.class);
						    intent.putExtra("type", "tag");
						    intent.putExtra("deal_id", deal_id);
							startActivity(intent);
		            	}
		            } else {
				    	AppAlertDialog.showAlertDialog(activity, "Uh-Oh", "Could not get the details. Try again in few moments.", "Close", false);
		            }
	            }
	        };
	        
			@Override
			public void handleMessage(Message msg) {
				// Method tracing, when enabled on the session, ends here once the lists are about
				// to be filled.
				if (session.useTraceView) {
					Debug.stopMethodTracing();
				}
				
				topTenLayout.setVisibility(View.VISIBLE);

		        // Chooses ids by device layout to match the layout that onCreate inflated.
		        topTenView = (GridView)findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.top_ten_collection_phone : R.id.top_ten_collection);

		        topTenView.setAdapter(new GridAdapter(activity, Top10Session.getTag_deals()));
		        topTenView.setOnItemClickListener(gridItemListener);

		        List<Deal> deals = Top10Session.getRelated_deals();
		        
		        gallery = (Gallery)findViewById(Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? R.id.related_collections_phone : R.id.related_collections);
	    		gallery.setAdapter(new RelatedAppsAdapter(activity, deals, 1));
			    gallery.setOnItemClickListener(relatedAppItemListener);

	    		int myItemWidth = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.app_icon_image_width);
	    		int myItemSpacing = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.gallery_spacing);
	    		
	    		DisplayMetrics metrics = new DisplayMetrics();
	    		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    		
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)gallery.getLayoutParams();
				// Shifts the gallery left by half the screen width plus 3.4 item slots. Example:
				// width 720, item 96 and spacing 10 give 360 + (int)(106 * 3.4 = 360.4) = 720, so
				// the left margin is -720.
				mlp.setMargins(-(((metrics.widthPixels/2) + (int)((myItemWidth+myItemSpacing)*3.4))), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
			}
		};
    }

	@Override
	protected void checkPackagesInstalled() {
		// Refresh the view to see if some installed state has changed
        super.checkPackagesInstalled();
        // topTenView and gallery are assigned only in handleMessage, so onResume can call this
        // while both are still null.
        if(topTenView!=null) {
        	topTenView.invalidateViews();
        }
        if(gallery!=null) {
        	((RelatedAppsAdapter)gallery.getAdapter()).notifyDataSetChanged();
        }
	}
	
    /**
     * Public field, assigned in onCreate, made visible by the handler and unbound in onDestroy.
     */
    public LinearLayout topTenLayout;
    /**
     * The grid of tag deals, created in handleMessage and redrawn through invalidateViews when
     * installed state changes.
     */
    private GridView topTenView;
    /**
     * The related-apps strip. Its adapter is always a RelatedAppsAdapter, set in handleMessage,
     * which the cast in checkPackagesInstalled relies on.
     */
    private Gallery gallery;
}
