/*
 * Shows a popup that invites the user to get more apps, and logs an analytics event when it opens
 * and when either button is tapped. The layout and button ids come from the phone map or the
 * default map, depending on the session's device layout. The install button closes the dialog and
 * opens the market URL from Top10Session. The no-thanks button only closes it.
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

import java.util.HashMap;

/**
 * The dialog is static, and each showDialog call replaces it; each dialog's buttons close that
 * dialog.
 */
public class InstallMoreApps {
	
	public static Dialog dialog;
	private static HashMap layoutMap;
	
	/**
	 * Both maps hold the same three keys, so either one serves every lookup below.
	 */
	private static final HashMap<String, Integer> phoneMap = new HashMap<String, Integer>();
	static
	{
		phoneMap.put("installmoreapps", R.layout.installmoreapps_phone);
		phoneMap.put("install_more_apps_button", R.id.install_more_apps_button_phone);
		phoneMap.put("install_no_thanks_button", R.id.install_no_thanks_button_phone);
	}
	
	private static final HashMap<String, Integer> originalMap = new HashMap<String, Integer>();
	static
	{
		originalMap.put("installmoreapps", R.layout.installmoreapps);		
		
		originalMap.put("install_more_apps_button", R.id.install_more_apps_button);
		originalMap.put("install_no_thanks_button", R.id.install_no_thanks_button);
	}
	
	public static void showDialog(final Activity activity)
	{
		Top10Session session = (Top10Session) activity.getApplicationContext();
        
		layoutMap = (session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? phoneMap : originalMap);

		/* Show install more apps dialog */
		final Dialog dialog = new Dialog(activity, R.style.popup);
		// The static reference is replaced before the views are set up, so it points at the newest
		// dialog even if an earlier one is still open.
		InstallMoreApps.dialog = dialog;
		
		dialog.setContentView((Integer) layoutMap.get("installmoreapps"));
		
		// The opening event is logged before any button is bound, so it counts every display.
		AnalyticsLogger.otherEvents("install_more_apps_from_notification", Top10Session.getAppPackageName());
		final Button installMoreAppsButton = (Button) dialog.findViewById((Integer) layoutMap.get("install_more_apps_button"));
		
		installMoreAppsButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The dialog is closed before the market page is launched.
				dialog.dismiss();
				AnalyticsLogger.otherEvents("open_app_from_install_more_apps_notification", Top10Session.getAppPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Top10Session.getMarketUrl()));
				activity.startActivity(intent);
			}
		});
		
		final Button noThanksButton = (Button) dialog.findViewById((Integer) layoutMap.get("install_no_thanks_button"));
		
		noThanksButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				AnalyticsLogger.otherEvents("dismiss_open_app_from_install_more_apps_notification", Top10Session.getAppPackageName());
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
}
