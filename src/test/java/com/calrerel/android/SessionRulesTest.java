/*
 * Checks JSONUtil parsing and Top10Session's static state without starting any screen: which
 * replies give null, how deal lookups on a phone return cleaned copies until a full deal is added,
 * how the image batch counts reports and keeps failures even when threads report together, and
 * where the ad key comes from. Each test sets the static lists, counters or content it reads back,
 * so it depends only on what it sets itself.
 */
package com.calrerel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calrerel.android.models.Deal;
import com.calrerel.android.util.JSONUtil;
import com.calrerel.common.model.AppContentResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {
	/**
	 * A tag-list summary whose title carries spaces and which has no description or media, so a
	 * cleaned copy shows both the trim and the null-to-empty rule.
	 */
	private static final String SUMMARY = "{\"deal_id\":\"d1\",\"title\":\" Hearts \",\"pkg_name\":\"com.example.hearts\"}";
	/**
	 * A deal-call reply; its empty media array is still non-null, so this deal counts as complete.
	 */
	private static final String FULL = "{\"deal\":{\"deal_id\":\"d1\",\"title\":\"Hearts\",\"description\":\"Trick taking\",\"media\":[]}}";

	@Test
	public void repliesWithoutADealGiveNull() {
		assertEquals("d1", JSONUtil.extractDeal(FULL, null).getDeal_id());
		// A JSON object without a deal key parses, but getDeal is null.
		assertNull(JSONUtil.extractDeal("{\"error\":\"no deal\"}", null));
		// Text that is not JSON makes Gson throw, and extractDeal turns that into null.
		assertNull(JSONUtil.extractDeal("Service Unavailable", null));
		assertNull(JSONUtil.extractTagDealList(FULL, null));
		// A bare array cannot map onto the object holding the deals list, so the parse throws and
		// null comes back.
		assertNull(JSONUtil.extractTagDealList("[" + SUMMARY + "]", null));
		assertEquals(1, JSONUtil.extractTagDealList("{\"deals\":[" + SUMMARY + "]}", null).size());
		// The reply parses but has no package name, which isValidResponse requires.
		assertFalse(JSONUtil.isValidResponse("{\"title\":\"no package\"}"));
		assertFalse(JSONUtil.isValidResponse("<html>"));
		assertTrue(JSONUtil.isValidResponse("{\"package_name\":\"com.miralix.bestcardgames\"}"));
	}

	@Test
	public void phoneMapsHoldCleanCopiesAndTheFullDealReplacesTheSummary() {
		// With the phone layout set, the asserts below expect get_deal_by_id to give a copy like
		// JSONUtil.santizeDeal's, not the stored summary.
		Top10Session.setDevice_layout(Top10Session.DEVICE_LAYOUT_PHONE, 320);
		Deal summary = JSONUtil.extractTagDealList("{\"deals\":[" + SUMMARY + "]}", null).get(0);
		// No id, so isEmptyDeal is true; a null-id lookup below finds it.
		Deal padding = new Deal();
		Top10Session.setTag_deals(Arrays.asList(summary, padding));
		// An empty related list keeps every lookup on the tag list.
		Top10Session.setTag_deals_related(Collections.<Deal>emptyList());

		Deal copy = Top10Session.get_deal_by_id("d1");
		assertNotSame(summary, copy);
		assertEquals("Hearts", copy.title);
		assertEquals("", copy.description);
		// The summary had no media, so its copy is not complete either.
		assertFalse(copy.isComplete());
		assertTrue(Top10Session.get_tag_deal_by_id(null).isEmptyDeal());

		Deal full = JSONUtil.extractDeal(FULL, null);
		Top10Session.add_deal(full);
		// Adding the full d1 replaces the summary in the tag list with the very same object.
		assertSame(full, Top10Session.get_tag_deal_by_id("d1"));
		Deal other = JSONUtil.extractDeal(FULL.replace("d1", "d2"), null);
		Top10Session.add_deal(other);
		// d2 was never in the tag list, so the tag lookup misses it, while the general lookup
		// still returns it uncopied.
		assertNull(Top10Session.get_tag_deal_by_id("d2"));
		assertSame(other, Top10Session.get_deal_by_id("d2"));
	}

	@Test
	public void imageBatchCompletesWhenEveryDownloadHasReported() {
		// Opens a batch of two; completion is checked only after the third report.
		Top10Session.addImages_to_download(2);
		assertFalse(Top10Session.isImage_load_complete());
		Top10Session.decrementImages_to_download(false, "http://img/1.png");
		assertFalse(Top10Session.isImage_load_complete());
		Top10Session.decrementImages_to_download(true, "http://img/2.png");
		Top10Session.decrementImages_to_download(true, "http://img/3.png");
		assertTrue(Top10Session.isImage_load_complete());
		Top10Session session = (Top10Session) org.robolectric.RuntimeEnvironment.getApplication();
		// Only the URL reported with false is kept as failed.
		assertTrue(session.checkFailed_image_download("http://img/1.png"));
		assertFalse(session.checkFailed_image_download("http://img/2.png"));

		Top10Session.addImages_to_download(1);
		// Opening a new batch empties the failure list.
		assertFalse("a new batch forgets old failures", session.checkFailed_image_download("http://img/1.png"));
	}

	@Test
	public void failuresReportedAtOnceAreAllKept() throws Exception {
		// Four threads each report 5000 different URLs at once; 4 × 5000 = 20000, so any failure
		// lost to a race makes the size short.
		Top10Session.addImages_to_download(20000);
		Thread[] downloads = new Thread[4];
		for (int t = 0; t < downloads.length; t++) {
			// Disjoint ranges: thread 2, for example, reports 10000 to 14999.
			final int first = t * 5000;
			downloads[t] = new Thread(() -> {
				for (int i = first; i < first + 5000; i++) {
					Top10Session.decrementImages_to_download(false, "http://img/" + i + ".png");
				}
			});
			downloads[t].start();
		}
		for (Thread download : downloads) {
			download.join();
		}
		assertEquals(20000, Top10Session.failed_img_download_list.size());
	}

	@Test
	public void adKeyComesFromTheContentsAdKey() {
		// Both keys are present; the ad key must come from adwhirl_key, not flurry_key.
		Top10Session.setAppContent(new Gson().fromJson("{\"data\":{\"flurry_key\":\"analytics-key\",\"adwhirl_key\":\"ad-key\"}}",
				AppContentResponse.class));
		assertEquals("ad-key", Top10Session.getAdwhirlKey());
		Top10Session.setAppContent(new Gson().fromJson("{\"data\":{\"flurry_key\":\"analytics-key\"}}", AppContentResponse.class));
		// Without adwhirl_key the built-in constant is used.
		assertEquals(AppConstants.ADWHIRL_KEY, Top10Session.getAdwhirlKey());
	}
}
