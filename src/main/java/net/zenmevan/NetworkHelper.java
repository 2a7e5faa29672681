package net.zenmevan;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a page from the server as text.
 */
public final class NetworkHelper {
	/**
	 * Returns the body of a GET on the url, or null when the request fails.
	 */
	public static String request(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			String reply = new String(in.readAllBytes(), "UTF-8");
			in.close();
			conn.disconnect();
			return reply;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
