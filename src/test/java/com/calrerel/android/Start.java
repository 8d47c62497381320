/*
 * Starts each main screen, waits until it has loaded, and prints it: topTen reads the grid and
 * gallery adapters, and fanApp walks named rows whose view ids are built by reflection. Padding
 * deals and untagged pictures print as "(suggest an app)".
 */
package com.calrerel.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrerel.android.activities.TopTenActivity_fanapp_main;
import com.calrerel.android.activities.TopTenActivity_original;
import com.calrerel.android.models.Deal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start (see the README): with the stand-in server of Screens on loopback,
 * a main screen is started under Robolectric with the application the manifest names; once it
 * has loaded, what it shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends Screens {
	/**
	 * Each name is the stem of three ids, such as youtube_header_layout_phone,
	 * youtube_layout_phone and youtube_header_phone, so every entry must match R.id fields.
	 */
	private static final String[] FAN_ROWS = { "tag_deals", "tag_deals_related", "embed_content", "youtube", "twitter", "photobucket",
			"google_news", "blog", "flickr" };

	@Test
	public void topTen() throws Exception {
		final Activity screen = Robolectric.buildActivity(TopTenActivity_original.class).setup().get();
		waitFor(() -> screen.findViewById(R.id.top_ten_phone).getVisibility() == View.VISIBLE);
		System.out.println("Title: " + text(screen.findViewById(R.id.app_name_phone)));
		printDeals("Top ten:", (AdapterView<?>) screen.findViewById(R.id.top_ten_collection_phone));
		printDeals("Related apps:", (AdapterView<?>) screen.findViewById(R.id.related_collections_phone));
	}

	@Test
	public void fanApp() throws Exception {
		final Activity screen = Robolectric.buildActivity(TopTenActivity_fanapp_main.class).setup().get();
		// The flickr and blog rows count as loaded once they have any children.
		waitFor(() -> ((ViewGroup) screen.findViewById(R.id.flickr_layout_phone)).getChildCount() > 0
				&& ((ViewGroup) screen.findViewById(R.id.blog_layout_phone)).getChildCount() > 0);
		// The pause gives work still running time to post results; waitFor with a condition that
		// is already true then idles the main looper once.
		Thread.sleep(2000);
		waitFor(() -> true);
		System.out.println("Title: " + text(screen.findViewById(R.id.title_fanapp_phone)));
		for (String row : FAN_ROWS) {
			// Rows whose header is hidden are skipped.
			if (screen.findViewById(id(row + "_header_layout_phone")).getVisibility() == View.VISIBLE) {
				ViewGroup items = (ViewGroup) screen.findViewById(id(row + "_layout_phone"));
				System.out.println(text(screen.findViewById(id(row + "_header_phone"))) + ":");
				for (int i = 0; i < items.getChildCount(); i++) {
					System.out.println("  " + text(items.getChildAt(i)));
				}
			}
		}
	}

	private static void printDeals(String heading, AdapterView<?> cells) {
		System.out.println(heading);
		for (int i = 0; i < cells.getAdapter().getCount(); i++) {
			// Adapter items are Deals, padding slots included.
			Deal deal = (Deal) cells.getAdapter().getItem(i);
			System.out.println("  " + (deal.isEmptyDeal() ? "(suggest an app)" : deal.title + " - " + deal.publisher));
		}
	}

	private static int id(String name) throws Exception {
		// Reads the static field by name; a name with no field throws NoSuchFieldException.
		return R.id.class.getField(name).getInt(null);
	}

	/** A text view's text, the texts of a row item, or the picture an image item shows. */
	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof ViewGroup) {
			StringBuilder texts = new StringBuilder();
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Recurses into children and joins them with " | ", so a row item holding a title
				// and a tagged image prints as "Hearts | picture x".
				texts.append(i > 0 ? " | " : "").append(text(((ViewGroup) view).getChildAt(i)));
			}
			return texts.toString();
		}
		// Any other view is taken as an image: its tag names the picture, and a null tag marks a
		// padding slot.
		return view.getTag() == null ? "(suggest an app)" : "picture " + view.getTag();
	}
}
