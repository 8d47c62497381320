/*
 * Builds a popup dialog that invites the user to browse the publisher's other apps. It picks phone
 * or default resource ids by string key. Showing the dialog logs one analytics event. The main
 * button logs another event, closes the dialog and opens the publisher search URL. The decline
 * button logs a dismissal and only closes the dialog.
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
 * Offers the publisher's other apps in the market.
 */
public class SeeMoreApps {

	/**
	 * Points at phoneMap or originalMap and is reassigned on every showDialog call, so it matches
	 * the device layout of the latest dialog.
	 */
	private static HashMap layoutMap;

	/**
	 * Both maps hold the same three keys, one layout and two button ids, so showDialog can look up
	 * either set by name. A key missing from one map would unbox null and throw.
	 */
	private static final HashMap<String, Integer> phoneMap = new HashMap<String, Integer>();
	static
	{
		phoneMap.put("seemoreapps", R.layout.seemoreapps_phone);
		phoneMap.put("see_more_apps_button", R.id.see_more_apps_button_phone);
		phoneMap.put("see_more_apps_no_thanks_button", R.id.see_more_apps_no_thanks_button_phone);
	}

	private static final HashMap<String, Integer> originalMap = new HashMap<String, Integer>();
	static
	{
		originalMap.put("seemoreapps", R.layout.seemoreapps);
		originalMap.put("see_more_apps_button", R.id.see_more_apps_button);
		originalMap.put("see_more_apps_no_thanks_button", R.id.see_more_apps_no_thanks_button);
	}

	public static void showDialog(final Activity activity)
	{
		layoutMap = (Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? phoneMap : originalMap);

		final Dialog dialog = new Dialog(activity, R.style.popup);
		dialog.setContentView((Integer) layoutMap.get("seemoreapps"));

		AnalyticsLogger.otherEvents("see_more_apps_from_notification", Top10Session.getAppPackageName());
		final Button seeMoreAppsButton = (Button) dialog.findViewById((Integer) layoutMap.get("see_more_apps_button"));
		seeMoreAppsButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				AnalyticsLogger.otherEvents("open_publisher_from_see_more_apps_notification", Top10Session.getAppPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Top10Session.getPublisherSearchUrl()));
				activity.startActivity(intent);
			}
		});

		final Button noThanksButton = (Button) dialog.findViewById((Integer) layoutMap.get("see_more_apps_no_thanks_button"));
		noThanksButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				AnalyticsLogger.otherEvents("dismiss_see_more_apps_notification", Top10Session.getAppPackageName());
				dialog.dismiss();
			}
		});

		dialog.show();
	}
}
