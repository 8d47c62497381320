/*
 * Robolectric tests of a deal's details: where they come from, what the install button shows and
 * does, and how an install intent is watched until the app appears. Each test saves content so the
 * top-ten screen fetches the poker deals from the test server, then opens DealItem screens or the
 * phone dialog and checks their views. Every wait goes through waitFor, which idles the main
 * looper while server tasks finish.
 */
package com.calrerel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calrerel.android.activities.DealItem;
import com.calrerel.android.activities.TopTenActivity_original;
import com.calrerel.android.dialogs.DealItemDialog;
import com.calrerel.android.models.Deal;
import com.calrerel.common.helpers.AppList;
import com.calrerel.common.util.ContentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DealDetailsTest extends Screens {

	/** The top-ten screen on the poker deals d108 to d110, once it has fetched them in full. */
	private ActivityController<TopTenActivity_original> startOnPokerDeals() throws Exception {
		// A saved content file wins over the shipped asset, so the screen fetches the "poker"
		// tag's deals.
		saveContent(ContentUtil.AppType.TOPTEN, "poker");
		ActivityController<TopTenActivity_original> screen = Robolectric.buildActivity(TopTenActivity_original.class).setup();
		// Waiting for the saved detail files as well lets a test stop the server and still open
		// these deals.
		waitFor(() -> Top10Session.getTag_deals() != null && ContentUtil.doesFileExist(app(), "d108")
				&& ContentUtil.doesFileExist(app(), "d109") && ContentUtil.doesFileExist(app(), "d110"));
		return screen;
	}

	private static DealItem open(String dealId) throws Exception {
		Intent intent = new Intent(app(), DealItem.class).putExtra("type", "tag").putExtra("deal_id", dealId);
		final DealItem item = Robolectric.buildActivity(DealItem.class, intent).setup().get();
		// The deal_main view turns visible once the details are filled in, so the checks after it
		// see final text.
		waitFor(() -> item.findViewById(R.id.deal_main).getVisibility() == View.VISIBLE);
		return item;
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp")
	public void dealShowsFromSessionThenSavedFileThenServer() throws Exception {
		// Installing this package first is what makes d108's button read Open.
		install("com.example.holdem");
		startOnPokerDeals();
		// With the server down, the next two opens can only use the session's deal list or the
		// saved files.
		server.stop();

		DealItem fromSession = open("d108");
		assertEquals("Texas Holdem Table", text(fromSession, R.id.title));
		assertEquals("Chip Stack Studio", text(fromSession, R.id.publisher));
		assertEquals("Open", text(fromSession, R.id.install));

		// A new tag list puts the summaries back in the session; the details come from the saved file.
		Top10Session.setTag_deals(Top10Session.getTag_deals());
		DealItem fromFile = open("d109");
		assertEquals("Jacks or Better, Deuces Wild and more.", text(fromFile, R.id.description));
		// A paid deal's button shows its price followed by Buy.
		assertEquals("0.99 Buy", text(fromFile, R.id.install));

		// With its file gone, d110 has to be fetched again; the last assert checks that the
		// fetched details were saved.
		app().deleteFile("d110");
		server = StubServer.start(0);
		// The new server listens on a new port, so the proxy port property must follow it.
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		DealItem fromServer = open("d110");
		assertEquals("Four hole cards, pot-limit, try it before you install.", text(fromServer, R.id.description));
		assertEquals("Install", text(fromServer, R.id.install));
		assertTrue(ContentUtil.doesFileExist(app(), "d110"));
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp")
	public void installIntentIsWatchedUntilTheAppIsInstalled() throws Exception {
		ActivityController<TopTenActivity_original> screen = startOnPokerDeals();
		DealItem item = open("d110");
		// The tap opens the deal's install link, closes the detail screen and puts the package on
		// the watch list.
		item.findViewById(R.id.install).performClick();
		assertEquals("http://try.calrerel.com/install?id=com.example.omaha", nextStarted(Intent.ACTION_VIEW).getDataString());
		assertTrue(item.isFinishing());
		assertTrue(AppList.getWatchList(app()).contains("com.example.omaha"));

		install("com.example.omaha");
		// Once the package is installed, pausing and resuming the top-ten screen takes it off the
		// watch list and logs an app_installed event, which the loop below looks for.
		screen.pause().resume();
		assertFalse(AppList.getWatchList(app()).contains("com.example.omaha"));
		boolean reported = false;
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("FlurryAgent")) {
			reported |= log.msg.startsWith("logEvent app_installed {package=com.example.omaha}");
		}
		assertTrue(reported);
	}

	@Test
	public void aDealInNeitherListOpensNoDialog() {
		TopTenActivity_original screen = Robolectric.buildActivity(TopTenActivity_original.class).setup().get();
		// d999 is in neither deal list, so no dialog is shown.
		DealItemDialog.showDialog(screen, ContentUtil.AppType.TOPTEN, false, "tag", "d999");
		// Either no dialog was ever made, or the latest one is not showing.
		assertTrue(latestDialog() == null || !latestDialog().isShowing());
	}

	@Test
	public void phoneOpensTheDealInADialog() throws Exception {
		final TopTenActivity_original screen = startOnPokerDeals().get();
		// With no width qualifier the phone layout is used, where a deal opens in a dialog instead
		// of a new screen.
		waitFor(() -> screen.findViewById(R.id.top_ten_phone).getVisibility() == View.VISIBLE);
		GridView grid = (GridView) screen.findViewById(R.id.top_ten_collection_phone);
		int slot = 0;
		// The grid's order is not assumed; the loop looks for d109's slot.
		while (!"d109".equals(((Deal) grid.getAdapter().getItem(slot)).getDeal_id())) {
			slot++;
		}
		// The item view comes from the adapter so the click reaches the grid's item listener with
		// d109's position.
		grid.performItemClick(grid.getAdapter().getView(slot, null, grid), slot, slot);

		waitFor(() -> latestDialog() != null && latestDialog().isShowing());
		final Dialog dialog = latestDialog();
		assertEquals("Video Poker Deluxe", ((TextView) dialog.findViewById(R.id.title_phone)).getText().toString());
		assertEquals("0.99 Buy", ((TextView) dialog.findViewById(R.id.install_phone)).getText().toString());
		// The back button in the dialog must dismiss it.
		dialog.findViewById(R.id.deal_back_phone).performClick();
		waitFor(() -> !dialog.isShowing());
	}
}
