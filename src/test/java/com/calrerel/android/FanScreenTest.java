/*
 * Robolectric test of the fan app's main screen in the phone layout. It checks that every content
 * row fills from its feed, that the related row leaves out the app's own deal, that a related deal
 * opens in a dialog, and that the about button starts the About screen. It also checks that news
 * and featured items open a strip of web pages. openAndCloseStrip runs one item's tap, page load
 * and back press and checks the strip's visibility at each step.
 */
package com.calrerel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrerel.android.activities.About;
import com.calrerel.android.activities.TopTenActivity_fanapp_main;
import com.calrerel.common.helpers.MessageQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FanScreenTest extends Screens {

	@Test
	public void rowsFillFromTheirFeedsAndAnItemOpensTheDetailStrip() throws Exception {
		// Queued before the screen starts, so the install-more-apps dialog is the one shown at
		// launch.
		MessageQueue.pushMessage(app(), "InstallApps");
		final TopTenActivity_fanapp_main screen = Robolectric.buildActivity(TopTenActivity_fanapp_main.class).setup().get();
		assertNotNull(latestDialog().findViewById(R.id.install_more_apps_button_phone));

		final int[] rows = { R.id.tag_deals_layout_phone, R.id.tag_deals_related_layout_phone, R.id.embed_content_layout_phone, R.id.youtube_layout_phone,
				R.id.twitter_layout_phone, R.id.photobucket_layout_phone, R.id.google_news_layout_phone, R.id.blog_layout_phone, R.id.flickr_layout_phone };
		// Waits until none of the nine rows is empty, however long each feed takes to arrive.
		waitFor(() -> {
			for (int row : rows) {
				if (((ViewGroup) screen.findViewById(row)).getChildCount() == 0) {
					return false;
				}
			}
			return true;
		});
		assertEquals(View.VISIBLE, screen.findViewById(R.id.top_ten_fanapp_phone).getVisibility());
		// The main tag row holds ten deals.
		assertEquals(10, ((ViewGroup) screen.findViewById(R.id.tag_deals_layout_phone)).getChildCount());
		assertEquals("card tricks Youtube Channel", ((TextView) screen.findViewById(R.id.youtube_header_phone)).getText().toString());
		assertEquals("cardgamefans on Twitter", ((TextView) screen.findViewById(R.id.twitter_header_phone)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.google_news_body_layout_phone).getVisibility());

		// The related row holds the "puzzle" deals but the app itself (d114), and a tap opens the deal.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tag_deals_related_header_layout_phone).getVisibility());
		ViewGroup related = (ViewGroup) screen.findViewById(R.id.tag_deals_related_layout_phone);
		assertEquals(4, related.getChildCount());
		View sudoku = null;
		for (int i = 0; i < related.getChildCount(); i++) {
			// Each related item's first child is its thumbnail, tagged with an image URL that ends
			// in the deal's id.
			String thumbnail = (String) ((ViewGroup) related.getChildAt(i)).getChildAt(0).getTag();
			assertFalse(thumbnail.endsWith("/d114.png"));
			sudoku = thumbnail.endsWith("/d115.png") ? related.getChildAt(i) : sudoku;
		}
		// If no item had d115's image, sudoku is still null here and the click throws.
		sudoku.performClick();
		waitFor(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.title_phone) != null);
		Dialog deal = latestDialog();
		assertEquals("Sudoku Daily", ((TextView) deal.findViewById(R.id.title_phone)).getText().toString());
		assertEquals("A new sudoku every day in four levels.", ((TextView) deal.findViewById(R.id.description_phone)).getText().toString());
		assertEquals("Install", ((TextView) deal.findViewById(R.id.install_phone)).getText().toString());
		deal.findViewById(R.id.deal_back_phone).performClick();

		// Drains the started activities so the next nextStarted returns the About intent and not
		// one started earlier.
		while (nextStarted() != null) {
		}
		screen.findViewById(R.id.button_about_fanapp_phone).performClick();
		Intent started = nextStarted();
		assertEquals(About.class.getName(), started.getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class, started).setup().get();
		assertEquals("Card Game Fans\n\nVideos, news, photos and apps for card game fans.", text(about, R.id.about_text_phone));

		ViewGroup news = (ViewGroup) screen.findViewById(R.id.google_news_layout_phone);
		// The first news item opens the strip at position 0, whose page offers a link to the
		// original article.
		openAndCloseStrip(screen, ((ViewGroup) news.getChildAt(0)).getChildAt(0), 0, "Open original article in browser");
		// The strip holds one page for each news item.
		assertEquals(news.getChildCount(), ((ViewGroup) screen.findViewById(R.id.web_list_layout)).getChildCount());

		// A Featured item shows its deal's description (HTML) at that item of the strip.
		ViewGroup featured = (ViewGroup) screen.findViewById(R.id.embed_content_layout_phone);
		assertEquals(3, featured.getChildCount());
		int shuffle = 0;
		// The featured item with d118's image is looked up, since its position in the row is also
		// the index of its page in the strip.
		while (!((String) featured.getChildAt(shuffle).getTag()).endsWith("/d118.png")) {
			shuffle++;
		}
		// The page shows the deal's description as HTML, here a link to a video.
		openAndCloseStrip(screen, featured.getChildAt(shuffle), shuffle, "<a href=\"http://www.youtube.com/watch?v=ct002\">Riffle and bridge shuffles</a>");
		// Back closed only the strip, not the screen.
		assertFalse(screen.isFinishing());
	}

	/**
	 * Taps a row's item, checks what the strip's page at that position shows, lets it finish
	 * loading, then closes the strip with back.
	 */
	private static void openAndCloseStrip(TopTenActivity_fanapp_main screen, View item, int position, String shown) throws Exception {
		item.performClick();
		final View strip = screen.findViewById(R.id.web_list_detail);
		// Right after the tap the strip is laid out but still invisible; it waits for its page to
		// load.
		assertEquals(View.INVISIBLE, strip.getVisibility());
		// Runs the work the tap posted, which puts the strip's pages in place.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.web_list_layout)).getChildAt(position);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(shown));
		// Robolectric loads no pages, so onPageFinished is called by hand to let the screen show
		// the strip.
		shadowOf(page).getWebViewClient().onPageFinished(page, null);
		waitFor(() -> strip.getVisibility() == View.VISIBLE);
		screen.onBackPressed();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Back with the strip open hides it as GONE.
		assertEquals(View.GONE, strip.getVisibility());
	}
}
