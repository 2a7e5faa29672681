package net.zenmevan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.function.ThrowingRunnable;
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

	/** The device storage folder that login fills with the media. */
	public static File solid() {
		return new File(Environment.getExternalStorageDirectory(), "solid");
	}

	/** Downloads the media that login fetches into the device storage. */
	public static void media() {
		solid().mkdirs();
		for (String url : new Main().imageUrls) {
			if (!url.contains("/cover/cover"))
				FileDownloader.downloadFile(url);
		}
	}

	/** Runs the action while no server can be reached, as on a device without a connection. */
	static void offline(ThrowingRunnable action) throws Throwable {
		ProxySelector online = ProxySelector.getDefault();
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(closed.getInetAddress(), closed.getLocalPort())));
		try {
			action.run();
		} finally {
			ProxySelector.setDefault(online);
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
