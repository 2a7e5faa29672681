/*
 * Checks that setting up each listed screen logs a hit containing its screen name under the tag
 * GAv3, and that nothing is logged once the tracking preference is on. setTracking writes the
 * default shared preferences. hits clears the shadow log, sets up one activity and joins the
 * messages logged during it. The @After method turns tracking back on so later tests start from
 * the default.
 */
package net.zenmevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	/**
	 * A true value means opting out. commit writes synchronously, so the next activity built
	 * already sees the flag.
	 */
	private static void setTracking(boolean optOut) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("trackingPreference", optOut).commit();
	}

	@After
	public void trackAgain() {
		setTracking(false);
	}

	/**
	 * Because the log is cleared first, the result holds only this screen's messages; an empty
	 * string means nothing was logged under the tag.
	 */
	private static String hits(Class<? extends Activity> screen) {
		ShadowLog.clear();
		Robolectric.buildActivity(screen).setup();
		StringBuilder hits = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv3"))
			hits.append(item.msg);
		return hits.toString();
	}

	@Test
	public void everyScreenSendsItsScreenViewUntilTrackingIsTurnedOff() {
		TestSupport.media();
		Object[][] screens = { { Main.class, "Login" }, { Home.class, "Home" }, { News.class, "News" },
				{ Social.class, "Social" }, { Shop.class, "Shop" }, { Contact.class, "Contact" },
				{ Member.class, "Member" }, { Video.class, "Video" }, { Website.class, "Website" },
				{ Register.class, "Register" } };
		for (Object[] screen : screens) {
			String hits = hits(((Class<?>) screen[0]).asSubclass(Activity.class));
			// The hits text doubles as the failure message, so a miss shows what was actually
			// sent; for example, Main must produce "&cd=Login_Android".
			assertTrue(hits, hits.contains("&cd=" + screen[1] + "_Android"));
		}

		setTracking(true);
		// With tracking off, setting up News must log nothing at all under the tag.
		assertEquals("", hits(News.class));
	}
}
