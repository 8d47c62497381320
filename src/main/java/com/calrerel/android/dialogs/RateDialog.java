/*
 * Asks the user to rate the app unless a stored flag says they already chose to rate it. The flag,
 * "DisplayedRateMessage", is set only by the rate button, so choosing "later" lets the prompt
 * appear again on the next call. When finishActivity is true, the calling activity is finished on
 * every path: after either button, or at once when the prompt is skipped.
 */
package com.calrerel.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.common.AnalyticsLogger;
import com.calrerel.common.util.DataUtil;

import java.util.HashMap;

public class RateDialog {
	
	private static HashMap layoutMap;
	
	private static final HashMap<String, Integer> phoneMap = new HashMap<String, Integer>();
	static
	{
		phoneMap.put("rateapp", R.layout.rateapp_phone);
		phoneMap.put("rate_app_button", R.id.rate_app_button_phone);
		phoneMap.put("rate_later_button", R.id.rate_later_button_phone);
	}
	
	private static final HashMap<String, Integer> originalMap = new HashMap<String, Integer>();
	static
	{
		originalMap.put("rateapp", R.layout.rateapp);		
		
		originalMap.put("rate_app_button", R.id.rate_app_button);
		originalMap.put("rate_later_button", R.id.rate_later_button);
	}
	
	public static void showDialog(final Activity activity, final boolean finishActivity)
	{
		// The prompt and its opening analytics event happen only while the stored flag is still
		// false.
		if (!wasAppRated(activity)) {
		
			AnalyticsLogger.otherEvents("rate_app_pop_up", Top10Session.getAppPackageName());
			final Top10Session session = (Top10Session) activity.getApplicationContext();
	        
			// Phone and default maps hold the same keys, so each lookup below finds an id.
			layoutMap = (session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? phoneMap : originalMap);
	
			/* Show rate app dialog */
			final Dialog dialog = new Dialog(activity, R.style.popup);
			
			dialog.setContentView((Integer) layoutMap.get("rateapp"));
			
			final Button rateAppButton = (Button) dialog.findViewById((Integer) layoutMap.get("rate_app_button"));
			
			rateAppButton.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					AnalyticsLogger.otherEvents("tap_to_rate_app_from_pop_up", Top10Session.getAppPackageName());
					// The flag is saved before the market page opens, so the prompt is skipped
					// even if the user leaves without rating.
					DataUtil.putBoolean(activity, "DisplayedRateMessage", true);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(Top10Session.getMarketUrl()));
					activity.startActivity(intent);
					dialog.dismiss();
					// The dialog is dismissed first and the activity finished after, so no open
					// dialog is left behind.
					if (finishActivity) {
						activity.finish();
					}
				}
			});
			
			final Button rateLaterButton = (Button) dialog.findViewById((Integer) layoutMap.get("rate_later_button"));
			
			rateLaterButton.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					// "Later" saves nothing, so wasAppRated stays false and the prompt can return.
					AnalyticsLogger.otherEvents("dismiss_rate_app_pop_up", Top10Session.getAppPackageName());
					dialog.dismiss();
					if (finishActivity) {
						activity.finish();
					}
				}
			});
			
			dialog.show();
		} else {
			// When already rated, nothing is shown, but the activity is still finished if
			// requested.
			if (finishActivity) {
				activity.finish();
			}
		}
	}
	
	/**
	 * Reads the flag set by the rate button; its value before the first write comes from DataUtil,
	 * whose default is not set here.
	 */
	public static boolean wasAppRated(Activity activity) {
		return DataUtil.getBoolean(activity, "DisplayedRateMessage");
	}
}
