/*
 * Shows a popup asking the user to share the app, built from phone or default resource ids looked
 * up by key. The share button dismisses the dialog and opens a send chooser carrying the app's
 * name and market URL. The later button only dismisses it. Showing the dialog and pressing either
 * button each log an analytics event, and either button can also finish the calling activity.
 */
package com.calrerel.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.common.AnalyticsLogger;

import java.util.HashMap;

/**
 * Asks the user to tell friends about the app, now or later.
 */
public class TellFriends {

	/**
	 * Set to phoneMap or originalMap on each showDialog call, before any lookup.
	 */
	private static HashMap layoutMap;

	/**
	 * The two maps must hold the same keys, since each lookup unboxes the stored id.
	 */
	private static final HashMap<String, Integer> phoneMap = new HashMap<String, Integer>();
	static
	{
		phoneMap.put("tellfriends", R.layout.tellfriends_phone);
		phoneMap.put("tell_friends_now_button", R.id.tell_friends_now_button_phone);
		phoneMap.put("share_later_button", R.id.share_later_button_phone);
	}

	private static final HashMap<String, Integer> originalMap = new HashMap<String, Integer>();
	static
	{
		originalMap.put("tellfriends", R.layout.tellfriends);
		originalMap.put("tell_friends_now_button", R.id.tell_friends_now_button);
		originalMap.put("share_later_button", R.id.share_later_button);
	}

	/**
	 * If finishActivity is true, the activity is finished after either button.
	 */
	public static void showDialog(final Activity activity, final boolean finishActivity)
	{
		AnalyticsLogger.otherEvents("tell_friends_pop_up", Top10Session.getAppPackageName());
		layoutMap = (Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE ? phoneMap : originalMap);

		final Dialog dialog = new Dialog(activity, R.style.popup);
		dialog.setContentView((Integer) layoutMap.get("tellfriends"));

		final Button tellNowButton = (Button) dialog.findViewById((Integer) layoutMap.get("tell_friends_now_button"));
		tellNowButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				AnalyticsLogger.otherEvents("tap_to_tell_friends_from_pop_up", Top10Session.getAppPackageName());
				// The chooser is started before the activity is finished, so the share request is
				// already launched when the activity goes away.
				dialog.dismiss();
				sendEmail(activity);
				if (finishActivity) {
					activity.finish();
				}
			}
		});

		final Button shareLaterButton = (Button) dialog.findViewById((Integer) layoutMap.get("share_later_button"));
		shareLaterButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				AnalyticsLogger.otherEvents("dismiss_tell_friends_pop_up", Top10Session.getAppPackageName());
				dialog.dismiss();
				if (finishActivity) {
					activity.finish();
				}
			}
		});

		dialog.show();
	}

	/** Opens a chooser to send the app's name and market URL. */
	public static void sendEmail(Activity activity) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// The plain-text type lets any app that accepts shared text appear in the chooser.
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out " + Top10Session.getAppName());
		sendIntent.putExtra(Intent.EXTRA_TEXT, "I'm using " + Top10Session.getAppName() + ". Get it here: " + Top10Session.getMarketUrl());
		// When no app can handle the send, the exception is swallowed and nothing is shown.
		try {
			activity.startActivity(Intent.createChooser(sendIntent, "Tell friends..."));
		}
		catch (ActivityNotFoundException ex) {}
	}
}
