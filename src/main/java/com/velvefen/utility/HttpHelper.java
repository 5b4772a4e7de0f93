/*
 * Reads a GET response into memory in 4 KB pieces and always decodes it as UTF-8, whatever charset
 * the server names; a failed request and an empty body both give "".
 */
package com.velvefen.utility;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests.
 */
public class HttpHelper {
	private static final String TAG = "UtilityHttp";

	/**
	 * Returns the body of a GET on url, or an empty string when the request fails.
	 */
	public static String doGet(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			// getInputStream throws for a 4xx or 5xx status, so an error page is never returned;
			// control goes to the catch instead.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
			conn.disconnect();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "could not get " + url, e);
			return "";
		}
	}
}
