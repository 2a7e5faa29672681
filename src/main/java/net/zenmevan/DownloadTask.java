package net.zenmevan;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts a form to the server and hands back the reply as text.
 */
public final class DownloadTask {
	/**
	 * Sends the pairs as an url-encoded form; returns the body, or null when the request fails.
	 */
	public static String post(String url, List<? extends NameValuePair> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (NameValuePair pair : params) {
				// '&' goes only between pairs. An empty list gives an empty body.
				if (body.length() > 0)
					body.append('&');
				// Both name and value are encoded. For example, "a b&c" becomes "a+b%26c".
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			// Encoding the bytes as UTF-8 matches the charset stated in Content-Type.
			byte[] bytes = body.toString().getBytes("UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Output must be enabled before getOutputStream can be called.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			return NetworkHelper.reply(conn);
		} catch (Exception e) {
			// Any failure, including an error status, ends in a null return.
			e.printStackTrace();
		}
		return null;
	}
}
