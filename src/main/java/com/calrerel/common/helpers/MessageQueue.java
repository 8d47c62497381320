package com.calrerel.common.helpers;

import android.content.Context;

import com.calrerel.android.AppConstants;
import com.calrerel.common.session.Session;
import com.calrerel.common.util.DataUtil;

/**
 * Messages waiting to be shown, such as those pushed while the app was closed. Each pending
 * message is a preference named after it, so it persists until it is pulled.
 */
public class MessageQueue {
	private static final String[] MESSAGES = { AppConstants.KEY_TELL_FRIENDS, AppConstants.KEY_INSTALL_APPS,
			AppConstants.KEY_SHOW_RATE_MESSAGE_BEFORE, AppConstants.KEY_SEE_MORE_APPS };

	public static void pushMessage(Context context, String message) {
		DataUtil.putBoolean(context, message, true);
	}

	/** Returns the next pending message and removes it, or null when none is pending. */
	public static synchronized String pullMessage(Session session) {
		for (String message : MESSAGES) {
			if (DataUtil.getBoolean(session, message)) {
				DataUtil.putBoolean(session, message, false);
				return message;
			}
		}
		return null;
	}
}
