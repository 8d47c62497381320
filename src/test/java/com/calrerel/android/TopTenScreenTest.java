/*
 * Drives TopTenActivity_original under Robolectric against the server Screens starts, on the phone
 * layout except in one tablet-sized test. A test starts the screen with start(), waits with
 * waitForGrid until the loaded grid shows, then checks views, adapters, or the intents the screen
 * starts, read in order through nextStarted. Some tests store content first with saveContent or
 * putMobileContent; the rest expect texts from whatever content the app loads itself.
 */
package com.calrerel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Gallery;
import android.widget.GridView;

import com.calrerel.android.activities.About;
import com.calrerel.android.activities.DealItem;
import com.calrerel.android.activities.ImgLoadActivity_top10;
import com.calrerel.android.activities.TopTenActivity_original;
import com.calrerel.android.helpers.ImageLoaderHelper;
import com.calrerel.android.models.Deal;
import com.calrerel.common.util.ContentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class TopTenScreenTest extends Screens {

	/**
	 * setup runs the activity through create, start and resume and returns without waiting for
	 * background loading.
	 */
	private static TopTenActivity_original start() {
		return Robolectric.buildActivity(TopTenActivity_original.class).setup().get();
	}

	/**
	 * Polls the layout's visibility through Screens.waitFor, which fails after about 20 seconds.
	 */
	private static void waitForGrid(final Activity screen, final int layoutId) throws Exception {
		waitFor(() -> screen.findViewById(layoutId).getVisibility() == android.view.View.VISIBLE);
	}

	@Test
	public void phoneScreenShowsTenCellsAndRelatedAppsOnTheTemplate() throws Exception {
		TopTenActivity_original screen = start();
		waitForGrid(screen, R.id.top_ten_phone);

		assertEquals("Best Card Games", text(screen, R.id.app_name_phone));
		// getCreatedFromResId gives the drawable resource the background was built from, which
		// shows which template was applied.
		assertEquals(R.drawable.darkblue_center_phone, shadowOf(screen.findViewById(R.id.layout_center_phone).getBackground()).getCreatedFromResId());
		GridView grid = (GridView) screen.findViewById(R.id.top_ten_collection_phone);
		// Ten cells are expected, padding slots included.
		assertEquals(10, grid.getAdapter().getCount());
		Gallery related = (Gallery) screen.findViewById(R.id.related_collections_phone);
		assertEquals(4, related.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			// The related gallery must not offer the app's own package.
			assertFalse("the app itself is not offered", "com.miralix.bestcardgames".equals(((Deal) related.getAdapter().getItem(i)).getPkg_name()));
		}
	}

	@Test
	public void defaultTemplateOnAPhoneTakesTheDefaultBackground() {
		ContentUtil.putMobileContent(app(), ContentUtil.AppType.TOPTEN, "{\"title\":\"Best Card Games\",\"package_name\":\"com.miralix.bestcardgames\","
				+ "\"ui_template_type\":\"default\",\"data\":{\"tag_apps\":\"cards\",\"tag_related\":\"puzzle\"}}");
		TopTenActivity_original screen = start();
		// Checked straight after start, with no wait, so the template background must already be
		// set during setup.
		assertEquals(R.drawable.background_center, shadowOf(screen.findViewById(R.id.layout_center_phone).getBackground()).getCreatedFromResId());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp")
	public void tabletScreenShowsTheTemplateAndOpensDealItem() throws Exception {
		TopTenActivity_original screen = start();
		assertEquals("The ten best card games for your phone, picked for you.", text(screen, R.id.description));
		waitForGrid(screen, R.id.top_ten_original);
		assertEquals(R.drawable.darkblue_center, shadowOf(screen.findViewById(R.id.layout_center).getBackground()).getCreatedFromResId());
		assertEquals(4, ((Gallery) screen.findViewById(R.id.related_collections)).getAdapter().getCount());

		GridView grid = (GridView) screen.findViewById(R.id.top_ten_collection);
		Deal deal = (Deal) grid.getAdapter().getItem(0);
		// getView builds the cell to click; the click should start DealItem carrying that deal's
		// id.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent intent = nextStarted();
		assertEquals(DealItem.class.getName(), intent.getComponent().getClassName());
		assertEquals(deal.getDeal_id(), intent.getStringExtra("deal_id"));
	}

	@Test
	public void splashEndsOnceTheThumbnailsAreCached() throws Exception {
		TopTenActivity_original screen = start();
		waitForGrid(screen, R.id.top_ten_phone);
		// On the phone, the first activity the screen starts is the image-loading splash.
		Intent splash = nextStarted();
		assertEquals(ImgLoadActivity_top10.class.getName(), splash.getComponent().getClassName());

		// Built with the splash intent itself, so it gets the extras the screen sent.
		final Activity welcome = Robolectric.buildActivity(ImgLoadActivity_top10.class, splash).setup().get();
		long started = System.currentTimeMillis();
		waitFor(() -> welcome.isFinishing());
		// 12 seconds sits well under waitFor's limit of about 20.
		assertTrue("ended before the slow screens", System.currentTimeMillis() - started < 12000);
		assertTrue(Top10Session.isImage_load_complete());
		// The first deal's thumbnail must be in the image cache once the splash has ended.
		assertTrue(ImageLoaderHelper.getImageLoaderHelper(app(), 50).checkImageCache(Top10Session.getTag_deals().get(0).getPrimaryThumbnailUrl()));
	}

	@Test
	public void placeholderCellOpensSuggestAnAppMail() throws Exception {
		// With the poker tag, at least one of the ten cells is expected to be padding.
		saveContent(ContentUtil.AppType.TOPTEN, "poker");
		TopTenActivity_original screen = start();
		waitForGrid(screen, R.id.top_ten_phone);

		GridView grid = (GridView) screen.findViewById(R.id.top_ten_collection_phone);
		int slot = 0;
		// Finds the first padding slot.
		while (!((Deal) grid.getAdapter().getItem(slot)).isEmptyDeal()) {
			slot++;
		}
		grid.performItemClick(grid.getAdapter().getView(slot, null, grid), slot, slot);
		// The chooser wraps the mail intent in EXTRA_INTENT; other starts, such as the splash, are
		// passed over.
		Intent mail = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("App suggestion for Best Card Games", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("support@miralix.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void aboutShowsTheAppAndLeadsToThePublisher() {
		TopTenActivity_original screen = start();
		screen.findViewById(R.id.about_phone).performClick();
		Intent intent = nextStarted();
		// Skips started activities until the About screen.
		while (!About.class.getName().equals(intent.getComponent().getClassName())) {
			intent = nextStarted();
		}

		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		assertTrue(text(about, R.id.about_text_phone).startsWith("Best Card Games\n\nThe ten best card games"));
		about.findViewById(R.id.about_see_all_apps_phone).performClick();
		// The space in the publisher name is encoded as '+' in the market URL.
		assertEquals("http://market.android.com/developer?pub=Miralix+Apps", nextStarted(Intent.ACTION_VIEW).getDataString());
		about.findViewById(R.id.about_back_phone).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackMailsThePublisher() {
		TopTenActivity_original screen = start();
		screen.findViewById(R.id.feedback_phone).performClick();
		Intent mail = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@miralix.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Feedback on Best Card Games", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareSendsTheMarketLink() {
		TopTenActivity_original screen = start();
		screen.findViewById(R.id.share_phone).performClick();
		Intent share = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://market.android.com/details?id=com.miralix.bestcardgames"));
	}

	@Test
	public void backShowsTellFriendsThenCloses() {
		TopTenActivity_original screen = start();
		screen.onBackPressed();
		// The first back press only opens the tell-friends dialog.
		assertFalse(screen.isFinishing());
		// Its later button is what ends the screen.
		latestDialog().findViewById(R.id.share_later_button_phone).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void withoutNetworkTheScreenSaysUhOh() {
		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks both Wi-Fi and mobile as disconnected before the screen starts.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		start();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		assertEquals("Uh-Oh", shadowOf(alert).getTitle().toString());
	}

	@Test
	public void refreshedContentIsUsedAtTheNextStart() throws Exception {
		ActivityController<TopTenActivity_original> first = Robolectric.buildActivity(TopTenActivity_original.class).setup();
		waitForGrid(first.get(), R.id.top_ten_phone);
		final java.util.concurrent.ThreadPoolExecutor tasks = ((Top10Session) app()).getThreadPoolExecutor();
		// Waits until the serial executor has no running or queued task, so the content refresh
		// has written its file.
		waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
		// The saved content now carries the server's scarlet template.
		assertEquals("scarlet", ContentUtil.getMobileContent(app(), ContentUtil.AppType.TOPTEN).getUITemplateType());
		// Destroying the first screen may shut the session's executors down; Session's getters
		// then hand out new ones for the next start.
		first.pause().stop().destroy();

		TopTenActivity_original screen = start();
		// The second start reads the refreshed content, both its description and its template.
		assertTrue(Top10Session.getAppDescription().contains("refreshed from the server"));
		assertEquals(R.drawable.scarlet_center_phone, shadowOf(screen.findViewById(R.id.layout_center_phone).getBackground()).getCreatedFromResId());
	}
}
