/*
 * Makes one blocking HTTP request and returns the reply body as UTF-8 text, using ContentUtil's
 * stream reader; callers supply the base URL, path, method, headers and parameters.
 */
package com.calrerel.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HTTPUtil {

	/**
	 * Requests baseUrl + path and returns the body. GET sends the params in the query, other
	 * methods as a form body. A reply other than 2xx throws.
	 */
	public String request(String path, Map<String, String> params, String method, Map<String, String> headers, String baseUrl) throws IOException {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Each key and value is URL-encoded and the pairs are joined with &, in the map's
				// iteration order; for example {q: "a b"} gives q=a+b.
				query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		}
		String url = baseUrl + path;
		boolean get = "GET".equals(method);
		if (get && query.length() > 0) {
			// Uses & when the URL already carries a query, so /feed?x=1 becomes /feed?x=1&q=a+b.
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			// Any method other than GET sends the same encoded pairs as the body, even when there
			// are none.
			if (!get) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			// This call sends the request; a status outside 200 to 299 becomes an IOException
			// naming the URL.
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			return ContentUtil.read(connection.getInputStream());
		} finally {
			// Runs on success and on any exception, so the connection is always released.
			connection.disconnect();
		}
	}
}
