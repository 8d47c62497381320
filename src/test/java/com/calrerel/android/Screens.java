package com.calrerel.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.calrerel.common.util.ContentUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * What the tests share: the stand-in server in-process, reached through the proxy setting, and
 * waiting on the main looper while the app's background work runs.
 */
public abstract class Screens {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Each start on a device is a new process: no deal lists from an earlier test.
		Top10Session.tag_deals = null;
		Top10Session.tag_deals_related = null;
		server = StubServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** Lets the app's server tasks end, so that none of them reaches the next test's main looper. */
	@After
	public void stopServer() throws Exception {
		Top10Session session = (Top10Session) app();
		for (ThreadPoolExecutor tasks : new ThreadPoolExecutor[] { session.getThreadPoolExecutor(), session.getNowThreadPoolExecutor() }) {
			tasks.shutdown();
			assertTrue(tasks.awaitTermination(20, TimeUnit.SECONDS));
		}
		server.stop();
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Idles the main looper until the condition holds, for at most 20 seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(100);
		}
		assertTrue("timed out", condition.call());
	}

	/** Content as if the content server had sent it earlier. */
	protected static void saveContent(ContentUtil.AppType type, String tagApps) {
		ContentUtil.putMobileContent(app(), type, "{\"title\":\"Best Card Games\",\"package_name\":\"com.miralix.bestcardgames\","
				+ "\"publisher\":\"Miralix Apps\",\"publisher_email\":\"support@miralix.example\",\"description\":\"Card games\","
				+ "\"data\":{\"tag_apps\":\"" + tagApps + "\",\"tag_related\":\"puzzle\"}}");
	}

	protected static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** The next started activity with this action, passing over others such as the splash. */
	protected static Intent nextStarted(String action) {
		Intent intent = nextStarted();
		while (!action.equals(intent.getAction())) {
			intent = nextStarted();
		}
		return intent;
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
