package com.calrerel.common.util;

import android.content.Context;
import android.util.Log;

import com.calrerel.common.model.AppContentResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the app's private storage, and the app's content: the content last fetched for an app
 * type, else the default content shipped as an asset.
 */
public class ContentUtil {
	private static final String TAG = "ContentUtil";
	private static final Gson gson = new Gson();

	public static enum AppType {
		TOPTEN,
		FAN
	}

	public static void saveToFile(Context context, String name, String text) {
		try {
			OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			Log.e(TAG, "Could not save " + name, e);
		}
	}

	/** A null name has no file. */
	public static boolean doesFileExist(Context context, String name) {
		return name != null && context.getFileStreamPath(name).exists();
	}

	/** Maps the JSON of the named file onto the class; null when there is no such file. */
	public static <T> T getFromFile(Context context, String name, Class<T> type) {
		if (!doesFileExist(context, name)) {
			return null;
		}
		try {
			return gson.fromJson(read(context.openFileInput(name)), type);
		} catch (IOException e) {
			Log.e(TAG, "Could not read " + name, e);
			return null;
		}
	}

	public static void putMobileContent(Context context, AppType appType, String json) {
		saveToFile(context, contentFileName(appType), json);
	}

	public static AppContentResponse getMobileContent(Context context, AppType appType) {
		AppContentResponse content = getFromFile(context, contentFileName(appType), AppContentResponse.class);
		if (content != null) {
			return content;
		}
		try {
			return gson.fromJson(read(context.getAssets().open(contentFileName(appType))), AppContentResponse.class);
		} catch (IOException e) {
			throw new IllegalStateException("No default content for " + appType, e);
		}
	}

	private static String contentFileName(AppType appType) {
		return "content_" + appType.name().toLowerCase() + ".json";
	}

	/** The stream's text, read to its end and closed. */
	static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
