/*
 * Loads images by URL on a pool of three background threads. Files go to an images folder under
 * the app cache directory, and decoded bitmaps go to each loader's memory map. One loader exists
 * per required size, so different sizes keep separate decoded copies of the same file.
 * DisplayImage answers from memory or queues a load that reaches the view on the UI thread.
 * CacheImage only fetches the file to disk and reports the result to the session.
 */
package com.calrerel.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.calrerel.android.Top10Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL on background threads into a disk cache shared by all loaders, and keeps
 * them in memory decoded to about the loader's size (one shared loader per size).
 */
public class ImageLoaderHelper {
	private static final String TAG = "ImageLoaderHelper";
	/**
	 * Keyed by required size, and only touched inside the synchronized factory.
	 */
	private static final Map<Integer, ImageLoaderHelper> loaders = new HashMap<Integer, ImageLoaderHelper>();
	private static File cacheDir;

	private final int requiredSize;
	private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private ExecutorService thread;

	private ImageLoaderHelper(int requiredSize) {
		this.requiredSize = requiredSize;
	}

	public static synchronized ImageLoaderHelper getImageLoaderHelper(Context context, int requiredSize) {
		// cacheDir is static and reset on each call, so every loader uses the folder of the latest
		// context. mkdirs does nothing when the folder already exists.
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
		ImageLoaderHelper loader = loaders.get(requiredSize);
		if (loader == null) {
			loader = new ImageLoaderHelper(requiredSize);
			loaders.put(requiredSize, loader);
		}
		return loader;
	}

	public static File getCacheDir() {
		return cacheDir;
	}

	/** Shows the image, from memory at once, else once it is loaded if the view still wants it. */
	public void DisplayImage(final String url, final Activity activity, final ImageView imageView) {
		if (url == null) {
			return;
		}
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		getThread().execute(new Runnable() {
			public void run() {
				final Bitmap loaded = getBitmap(url);
				if (loaded != null) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// The view may have been rebound during the load, so only a view still
							// tagged with this URL gets the bitmap.
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(loaded);
							}
						}
					});
				}
			}
		});
	}

	/** Downloads the image into the disk cache and reports the result to the session. */
	public void CacheImage(final String url) {
		getThread().execute(new Runnable() {
			public void run() {
				// A null URL counts as a failed download, so the session is still told about it.
				Top10Session.decrementImages_to_download(url != null && download(url), url);
			}
		});
	}

	public boolean checkImageCache(String url) {
		return url != null && getFile(url).exists();
	}

	public void clearCache() {
		memoryCache.clear();
	}

	public synchronized void stopThread() {
		if (thread != null) {
			thread.shutdownNow();
			thread = null;
		}
	}

	/**
	 * Created lazily, and created again after stopThread, so later loads still run.
	 */
	private synchronized ExecutorService getThread() {
		if (thread == null) {
			thread = Executors.newFixedThreadPool(3);
		}
		return thread;
	}

	private File getFile(String url) {
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	private Bitmap getBitmap(String url) {
		File file = getFile(url);
		if (!file.exists() && !download(url)) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// Doubles the sample size while both halved sides stay at or above requiredSize. For
		// example, a 400x300 image with size 50 passes at 200x150 and 100x75, then fails at 50x37,
		// so the sample size is 4 and the bitmap decodes to 100x75.
		while (bounds.outWidth / (options.inSampleSize * 2) >= requiredSize && bounds.outHeight / (options.inSampleSize * 2) >= requiredSize) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
		if (bitmap != null) {
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	private boolean download(String url) {
		File file = getFile(url);
		// Writing to a .part file and renaming it at the end means the hash-named file exists only
		// after a complete download. checkImageCache and getBitmap rely on this.
		File part = new File(cacheDir, file.getName() + ".part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return part.renameTo(file);
		} catch (Exception e) {
			Log.d(TAG, "Could not load " + url, e);
			part.delete();
			return false;
		}
	}
}
