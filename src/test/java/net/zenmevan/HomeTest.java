/*
 * Checks Home. Its menu has eight rows, and the go button starts the AR VideoPlayback screen and
 * finishes Home. Setting Home up also registers for push messages: the server-registered message
 * is broadcast, GCMRegistrar records the registration, and the wake lock taken along the way is no
 * longer held.
 */
package net.zenmevan;

import static net.zenmevan.TestSupport.nextStartedClass;
import static net.zenmevan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;
import com.qualcomm.QCARSamples.VideoPlayback.VideoPlayback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Before
	public void media() {
		TestSupport.media();
	}

	@Test
	public void homeShowsItsMenuAndItsARButtonOpensTheARScreen() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertEquals(8, ((ListView) home.findViewById(R.id.lv1)).getAdapter().getCount());

		home.findViewById(R.id.go).performClick();
		assertEquals(VideoPlayback.class.getName(), nextStartedClass());
		assertTrue(home.isFinishing());
	}

	/**
	 * Scans every broadcast the app has sent for one whose "message" extra equals message exactly.
	 */
	private static boolean broadcast(String message) {
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (message.equals(sent.getStringExtra("message")))
				return true;
		return false;
	}

	@Test
	public void pushRegistrationReachesTheBackendAndItsMessagesReachHome() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(Home.class).setup();

		// Registration runs off the main thread, so the test polls for its broadcast.
		waitFor(() -> broadcast(app.getString(R.string.server_registered)));
		// Running everything still queued on the main looper before the checks lets work posted
		// with the broadcast finish first.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertNotNull(lock);
		assertFalse(lock.isHeld());
	}
}
