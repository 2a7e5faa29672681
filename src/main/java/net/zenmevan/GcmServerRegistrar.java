/*
 * Registers and unregisters this device's push registration ID with a backend by sending
 * form-encoded POSTs. Each outcome is recorded through GCMRegistrar and reported as a display
 * message. registerDevice retries up to MAX_ATTEMPTS times with a randomized, doubling delay,
 * while unregisterDevice tries once. Both rely on post, which throws IOException on a network
 * failure or a non-200 reply so the callers can tell success from failure. The retry sleeps block
 * the calling thread for seconds.
 */
package net.zenmevan;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public final class GcmServerRegistrar
{
		private static final String TAG = "NewsApp";
		private static final String SERVER_URL = "https://backend.example/app/push/";								
		private static final String UPDATE_URL = SERVER_URL + "register.php";
		private static final String UNREGISTER_URL = UPDATE_URL + "/unregister";
		/**
		 * Bounds how many POSTs registerDevice makes, and is also shown in the progress and final
		 * error messages.
		 */
		private static final int MAX_ATTEMPTS = 5;
		/**
		 * Base delay before the first retry; registerDevice adds 0 to 999 ms of random jitter to
		 * it.
		 */
		private static final int BACKOFF_MILLI_SECONDS = 2000;
		private static final Random random = new Random();

		/** Unregister this device's registration ID from the server. */
		static void unregisterDevice(Context context, final String regId)
		{
			Log.i(TAG, "unregistering device (regId = " + regId + ")");
			Map<String, String> params = new HashMap<>();
			params.put("regId", regId);

			try
			{
				// The server-registered flag is cleared only after a 200 reply; on failure it is
				// left as it was and only the error is shown.
				post(UNREGISTER_URL, params);
				GCMRegistrar.setRegisteredOnServer(context, false);
				MessageBroadcaster.sendDisplayMessage(context, context.getString(R.string.server_unregistered));
			}
			catch (IOException e)
			{
				MessageBroadcaster.sendDisplayMessage(context, context.getString(R.string.server_unregister_error, e.getMessage()));
			}
		}

		static void registerDevice(final Context context, String user, final String regId)
		{
			Log.i(TAG, "registering device (regId = " + regId + ")");
			Map<String, String> params = new HashMap<>();
			params.put("regId", regId);
			params.put("user", user);
			params.put("pass", "PUSH_SERVER_PASSWORD");
			// Example: with a starting value of 2500 ms, the waits between the five attempts are
			// 2500, 5000, 10000 and 20000 ms.
			long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
			for (int i = 1; i <= MAX_ATTEMPTS; i++)
			{
				Log.d(TAG, "Attempt #" + i + " to register");
				try
				{
					MessageBroadcaster.sendDisplayMessage(context, context.getString(R.string.server_registering, i, MAX_ATTEMPTS));
					post(UPDATE_URL, params);
					GCMRegistrar.setRegisteredOnServer(context, true);		//mark user registered
					MessageBroadcaster.sendDisplayMessage(context, context.getString(R.string.server_registered));
					return;
				}
				catch (IOException e)
				{
					Log.e(TAG, "Failed to register on attempt " + i + ":" + e);
					// No sleep follows the last attempt; breaking out falls through to the final
					// error message.
					if (i == MAX_ATTEMPTS)
					{
						break;
					}
					try
					{
						Log.d(TAG, "Sleeping for " + backoff + " ms before retry");
						Thread.sleep(backoff);
					}
					catch (InterruptedException ie)
					{
						Log.d(TAG, "Thread interrupted: abort remaining retries!");
						// Restores the interrupt flag for the caller and returns without showing
						// the final error message.
						Thread.currentThread().interrupt();
						return;
					}
					//increase backoff exponentially
					backoff *= 2;
				}
			}
			MessageBroadcaster.sendDisplayMessage(context, context.getString(R.string.server_register_error, MAX_ATTEMPTS));
		}

		/** Issue a POST to the server. */
		private static void post(String endpoint, Map<String, String> params) throws IOException
		{
			URL url;
			try
			{
				url = new URL(endpoint);
			}
			catch (MalformedURLException e)
			{
				// The endpoints are constants, so a bad URL is rethrown unchecked instead of as an
				// IOException, which the callers would report as a network failure.
				throw new IllegalArgumentException("invalid url: " + endpoint);
			}
			StringBuilder bodyBuilder = new StringBuilder();
			Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
			while (iterator.hasNext())
			{
				Map.Entry<String, String> param = iterator.next();
				// Keys go in raw and only values are URL-encoded as UTF-8. For example, a→"x y"
				// and b→"z" gives "a=x+y&b=z", in HashMap iteration order.
				bodyBuilder.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
				if (iterator.hasNext())
				{
					bodyBuilder.append('&');
				}
			}
			String body = bodyBuilder.toString();
			Log.v(TAG, "Posting to " + url);
			// The encoded body is pure ASCII, so the platform charset gives the same bytes, and
			// their count sets the streaming length.
			byte[] bytes = body.getBytes();
			HttpURLConnection conn = null;
			try
			{
				Log.e("URL", "> " + url);
				conn = (HttpURLConnection) url.openConnection();
				conn.setDoOutput(true);
				conn.setUseCaches(false);
				// Streams the body without buffering it, so exactly bytes.length bytes must be
				// written.
				conn.setFixedLengthStreamingMode(bytes.length);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				//post the request
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
				//handle the response
				int status = conn.getResponseCode();
				// If response is not success
				if (status != 200)
				{
				  // Any status other than 200, including other 2xx codes, is treated as a failure.
				  throw new IOException("Post failed with error code " + status);
				}
			}
			finally
			{
				// The finally block runs on success and on every throw, so the connection is
				// always released.
				if (conn != null)
				{
					conn.disconnect();
				}
			}
		}
}
