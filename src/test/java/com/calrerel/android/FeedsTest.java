/*
 * Tests of a feed task and of the XML parsers. YahooNewsTask is run on the session's queue
 * executor against the test server. The parsers must return null for malformed or unusable feeds,
 * and keep the entries they can read from partial ones. Each parser call takes the feed text
 * directly, with null as the second argument.
 */
package com.calrerel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrerel.android.models.Item;
import com.calrerel.android.tasks.YahooNewsTask;
import com.calrerel.android.util.XMLUtil;
import com.calrerel.common.helpers.ServerHelper;
import com.calrerel.common.listeners.BaseResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest extends Screens {

	private static List<Item> yahooNews(String channel, String keyword) throws Exception {
		// The task replies on an executor thread, so the reply is handed back through a one-slot
		// blocking queue.
		final BlockingQueue<String> replies = new ArrayBlockingQueue<String>(1);
		new ServerHelper((Top10Session) app()).execute(new YahooNewsTask(app(), new HashMap<String, String>(), new BaseResponseListener() {
			public void onComplete(String response) {
				replies.add(response);
			}
		}, channel, keyword));
		// poll waits at most ten seconds and gives null on a timeout; that null is then passed to
		// the parser.
		return XMLUtil.extractRssNewsData(replies.poll(10, TimeUnit.SECONDS), null, "yahoonews");
	}

	@Test
	public void yahooNewsTaskReadsAChannelOrASearch() throws Exception {
		// A channel with blanks around it and no keyword reads that channel, which the test server
		// serves with four items.
		List<Item> games = yahooNews(" games ", "");
		assertEquals(4, games.size());
		assertEquals("yahoonews", games.get(0).getType());

		// With no channel the keyword runs a search, so each result must mention poker in its
		// title or description.
		for (Item item : yahooNews("", "poker")) {
			assertTrue((item.getTitle() + item.getDescription()).toLowerCase().contains("poker"));
		}
	}

	@Test
	public void malformedFeedsGiveNull() {
		// The item is cut off, so the document is malformed.
		String broken = "<rss><channel><item><title>cut off";
		assertNull(XMLUtil.extractRssNewsData(broken, null, "googlenews"));
		assertNull(XMLUtil.extractYoutubeChannelData(broken, null));
		assertNull(XMLUtil.extractTwitterFeedData(broken, null));
		assertNull(XMLUtil.extractPhotoBucketData(broken, null, "photobucket"));
		assertNull("a channel title of fewer than three words", XMLUtil.extractTwitterFeedData(
				"<rss><channel><title>Tweets</title><item><description>hi</description><link>l</link></item></channel></rss>", null));
		assertNull("a photo without media", XMLUtil.extractPhotoBucketData(
				"<rss><channel><item><title>no media</title></item></channel></rss>", null, "photobucket"));
	}

	@Test
	public void partialFeedsKeepWhatTheyCan() {
		// The first entry has no media group and is dropped; only the second one yields an item.
		List<Item> videos = XMLUtil.extractYoutubeChannelData("<feed><entry><title>no media</title></entry>"
				+ "<entry><title>trick</title><content>c</content><media:group><media:content url=\"http://y/v/1\"/>"
				+ "<media:thumbnail url=\"http://y/1.jpg\"/></media:group></entry></feed>", null);
		assertEquals(1, videos.size());
		// The video link gets rel=0&autoplay=1 appended.
		assertEquals("http://y/v/1?rel=0&autoplay=1", videos.get(0).getLink());

		// One item has content:encoded as plain markup, the other wraps it in CDATA; both must
		// give the same description.
		List<Item> posts = XMLUtil.extractRssNewsData("<rss><channel><item><title>post</title><link>http://b/1</link>"
				+ "<description>short <img src=\"http://b/1.png\"/></description><content:encoded><p>long</p></content:encoded>"
				+ "</item><item><title>as blogs send it</title><description>short</description>"
				+ "<content:encoded><![CDATA[<p>long</p>]]></content:encoded></item></channel></rss>", null, "blogrss");
		assertEquals("<p>long</p>", posts.get(0).getDescription());
		// The thumbnail comes from the img in the short description, although the long text
		// becomes the description.
		assertEquals("http://b/1.png", posts.get(0).getThumb_url());
		assertEquals("<p>long</p>", posts.get(1).getDescription());
	}
}
