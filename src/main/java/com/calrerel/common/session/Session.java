package com.calrerel.common.session;

import android.app.Application;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The application object. Server tasks run on its two executors: a queue that runs them one
 * after another, and a "now" pool that starts each task at once. Screens shut both down in onDestroy while the
 * application lives on, so each getter hands out a fresh executor once its old one is shut down.
 */
public abstract class Session extends Application {

	public boolean useTraceView = false;

	private ThreadPoolExecutor threadPoolExecutor;
	private ThreadPoolExecutor nowThreadPoolExecutor;

	@Override
	public void onCreate() {
		super.onCreate();
		create_Session();
	}

	public abstract void create_Session();

	public abstract String getFlurryKey();

	public synchronized ThreadPoolExecutor getThreadPoolExecutor() {
		if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
			threadPoolExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		}
		return threadPoolExecutor;
	}

	public synchronized ThreadPoolExecutor getNowThreadPoolExecutor() {
		if (nowThreadPoolExecutor == null || nowThreadPoolExecutor.isShutdown()) {
			nowThreadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
		}
		return nowThreadPoolExecutor;
	}
}
