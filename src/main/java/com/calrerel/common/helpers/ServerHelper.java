package com.calrerel.common.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calrerel.common.session.Session;
import com.calrerel.common.util.ServerTask;

/**
 * Runs server tasks on the session's executors.
 */
public class ServerHelper {
	private final Session session;

	public ServerHelper(Session session) {
		this.session = session;
	}

	/** Queues the task behind the others. */
	public void execute(ServerTask task) {
		session.getThreadPoolExecutor().execute(task);
	}

	/** Starts the task at once, for a screen that waits on it. */
	public void execute_now(ServerTask task) {
		session.getNowThreadPoolExecutor().execute(task);
	}

	public static boolean isInstalledPackage(String pkg, Context context) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
