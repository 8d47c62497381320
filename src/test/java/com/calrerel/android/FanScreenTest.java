package com.calrerel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
		MessageQueue.pushMessage(app(), "InstallApps");
		final TopTenActivity_fanapp_main screen = Robolectric.buildActivity(TopTenActivity_fanapp_main.class).setup().get();
		assertNotNull(latestDialog().findViewById(R.id.install_more_apps_button_phone));

		final int[] rows = { R.id.tag_deals_layout_phone, R.id.embed_content_layout_phone, R.id.youtube_layout_phone, R.id.twitter_layout_phone,
				R.id.photobucket_layout_phone, R.id.google_news_layout_phone, R.id.blog_layout_phone, R.id.flickr_layout_phone };
		waitFor(() -> {
			for (int row : rows) {
				if (((ViewGroup) screen.findViewById(row)).getChildCount() == 0) {
					return false;
				}
			}
			return true;
		});
		assertEquals(View.VISIBLE, screen.findViewById(R.id.top_ten_fanapp_phone).getVisibility());
		assertEquals(10, ((ViewGroup) screen.findViewById(R.id.tag_deals_layout_phone)).getChildCount());
		assertEquals("card tricks Youtube Channel", ((TextView) screen.findViewById(R.id.youtube_header_phone)).getText().toString());
		assertEquals("cardgamefans on Twitter", ((TextView) screen.findViewById(R.id.twitter_header_phone)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.google_news_body_layout_phone).getVisibility());

		ViewGroup news = (ViewGroup) screen.findViewById(R.id.google_news_layout_phone);
		TextView firstNews = (TextView) ((ViewGroup) news.getChildAt(0)).getChildAt(0);
		firstNews.performClick();
		final View strip = screen.findViewById(R.id.web_list_detail);
		assertEquals(View.INVISIBLE, strip.getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ViewGroup pages = (ViewGroup) screen.findViewById(R.id.web_list_layout);
		assertEquals(news.getChildCount(), pages.getChildCount());
		WebView page = (WebView) pages.getChildAt(0);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Open original article in browser"));

		shadowOf(page).getWebViewClient().onPageFinished(page, null);
		waitFor(() -> strip.getVisibility() == View.VISIBLE);
		screen.onBackPressed();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, strip.getVisibility());
		assertFalse(screen.isFinishing());
	}
}
