package net.zenmevan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
			// Connection failures and error statuses both throw from getInputStream, so both give
			// null.
			return reply((HttpURLConnection) new URL(url).openConnection());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Reads the answer of the connection as text and closes it
	static String reply(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamUtils.copyStream(in, out);
		// The body is decoded as UTF-8, whatever charset the server names.
		String reply = out.toString("UTF-8");
		in.close();
		conn.disconnect();
		return reply;
	}
}
