/*
 * Tests that queued and pushed messages open their dialogs when the top-ten screen resumes, and
 * that each dialog's button starts the expected intent. They also check that the rate prompt and a
 * pushed message are not shown twice. resumeWith queues a message through MessageQueue, then
 * pauses and resumes the screen, which is when the screen pulls the message.
 */
package com.calrerel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.calrerel.android.activities.TopTenActivity_original;
import com.calrerel.android.dialogs.RateDialog;
import com.calrerel.common.helpers.MessageQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends Screens {
	private static final String MARKET_URL = "http://market.android.com/details?id=com.miralix.bestcardgames";

	/**
	 * Built but not started, so each test calls setup before it resumes the screen.
	 */
	private final ActivityController<TopTenActivity_original> screen = Robolectric.buildActivity(TopTenActivity_original.class);

	/** Queues the message as a push would, and brings the screen back to the front. */
	private Dialog resumeWith(String message) {
		MessageQueue.pushMessage(app(), message);
		screen.pause().resume();
		return latestDialog();
	}

	@Test
	public void eachQueuedMessageOpensItsDialog() {
		screen.setup();
		resumeWith("TellFriends").findViewById(R.id.tell_friends_now_button_phone).performClick();
		// Telling friends goes through a chooser, and the shared text carries the app's market
		// link.
		Intent tell = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(tell.getStringExtra(Intent.EXTRA_TEXT).contains(MARKET_URL));

		resumeWith("InstallApps").findViewById(R.id.install_more_apps_button_phone).performClick();
		assertEquals(MARKET_URL, nextStarted(Intent.ACTION_VIEW).getDataString());

		resumeWith("SeeMoreApps").findViewById(R.id.see_more_apps_button_phone).performClick();
		// See more apps opens the publisher's page, while the other buttons open the app's own
		// market page.
		assertEquals("http://market.android.com/developer?pub=Miralix+Apps", nextStarted(Intent.ACTION_VIEW).getDataString());

		resumeWith("ShowRateMessage").findViewById(R.id.rate_app_button_phone).performClick();
		assertEquals(MARKET_URL, nextStarted(Intent.ACTION_VIEW).getDataString());
	}

	@Test
	public void ratePromptStaysAwayOnceRated() {
		screen.setup();
		Dialog rate = resumeWith("ShowRateMessage");
		rate.findViewById(R.id.rate_app_button_phone).performClick();
		// The rate button's tap is what marks the app as rated.
		assertTrue(RateDialog.wasAppRated(screen.get()));
		// Once the app is rated, a queued rate message opens no new dialog, so the latest dialog
		// is still the first one.
		assertSame(rate, resumeWith("ShowRateMessage"));
	}

	@Test
	public void c2dmMessageIsShownOnceAtTheNextResume() {
		screen.setup();
		Dialog before = latestDialog();
		// A C2DM broadcast to this package, with the app's category and a message extra, as a push
		// would deliver it.
		app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app().getPackageName())
				.addCategory("com.miralix.bestcardgames").putExtra("message", "SeeMoreApps"));
		// Idling runs the receiver, which only queues the message; nothing is shown until the next
		// resume.
		shadowOf(Looper.getMainLooper()).idle();
		screen.pause().resume();
		Dialog seeMore = latestDialog();
		assertTrue(seeMore != before && seeMore.findViewById(R.id.see_more_apps_button_phone) != null);

		screen.pause().resume();
		// The second resume finds the queue empty, so no new dialog appears.
		assertSame(seeMore, latestDialog());
	}
}
