package com.calrerel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrerel.android.activities.TopTenActivity_fanapp_main;
import com.calrerel.android.activities.TopTenActivity_original;
import com.calrerel.android.models.Deal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The host's part of a start: the stand-in server on loopback, reached through the proxy setting,
 * and a main screen started under Robolectric with the application the manifest names. It lets
 * the screen load, then prints what it shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void topTen() throws Exception {
		Activity screen = Robolectric.buildActivity(TopTenActivity_original.class).setup().get();
		View grid = screen.findViewById(R.id.top_ten_phone);
		load(grid);
		System.out.println("Title: " + text(screen, R.id.app_name_phone));
		System.out.println("Top ten:");
		for (Deal deal : Top10Session.getTag_deals()) {
			System.out.println("  " + (deal.isEmptyDeal() ? "(suggest an app)" : deal.title + " - " + deal.publisher));
		}
		System.out.println("Related apps:");
		for (Deal deal : Top10Session.getRelated_deals()) {
			System.out.println("  " + deal.title + " - " + deal.publisher);
		}
	}

	@Test
	public void fanApp() throws Exception {
		Activity screen = Robolectric.buildActivity(TopTenActivity_fanapp_main.class).setup().get();
		load(screen.findViewById(R.id.top_ten_fanapp_phone));
		Thread.sleep(3000);
		idle();
		System.out.println("Title: " + text(screen, R.id.title_fanapp_phone));
		String[] rows = { "tag_deals", "tag_deals_related", "embed_content", "youtube", "twitter", "photobucket", "google_news", "blog", "flickr" };
		for (String row : rows) {
			View header = screen.findViewById(id(row + "_header_layout_phone"));
			if (header.getVisibility() != View.VISIBLE) {
				continue;
			}
			ViewGroup items = (ViewGroup) screen.findViewById(id(row + "_layout_phone"));
			System.out.println(text(screen, id(row + "_header_phone")) + " (" + items.getChildCount() + " items)");
			for (int i = 0; i < items.getChildCount(); i++) {
				View item = items.getChildAt(i);
				String label = item instanceof ViewGroup && ((ViewGroup) item).getChildAt(0) instanceof TextView
						? ((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString() : String.valueOf(item.getTag());
				System.out.println("  " + label);
			}
		}
	}

	private static int id(String name) throws Exception {
		return R.id.class.getField(name).getInt(null);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the view is shown, for at most 20 seconds. */
	private static void load(View view) throws InterruptedException {
		for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(100);
			idle();
		}
	}
}
