package net.zenmevan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: waiting on the app's background work, accounts and the downloaded media. */
public final class TestSupport {
	static final String PASSWORD = "secret1";

	/** Runs the main looper until the condition holds, while background threads work. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	/** Registers a new account on the backend, as the Register screen does; returns its e-mail. */
	static String register(String name) {
		String user = name + System.nanoTime() + "@example.com";
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("user", user));
		form.add(new BasicNameValuePair("pass", PASSWORD));
		form.add(new BasicNameValuePair("name", name));
		form.add(new BasicNameValuePair("tel", "0123456789"));
		DownloadTask.post("https://backend.example/app/regis.php", form);
		return user;
	}

	/** Downloads the media that login fetches into /mnt/sdcard/solid, once. */
	public static void media() {
		for (String url : new Main().imageUrls) {
			if (!url.contains("/cover/cover")
					&& !new File("/mnt/sdcard/solid/" + url.substring(url.lastIndexOf('/') + 1)).exists())
				FileDownloader.downloadFile(url);
		}
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String nextStartedClass() {
		Intent intent = nextStarted();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
