/*
 * Tests the Main login screen against accounts made on the server by TestSupport.register. A
 * password login saves the user's fields to "save" and goes to Home, while a wrong password or no
 * connection is refused with a toast. An outdated version sends the user to the store, a saved
 * user skips the form, the forgotten-password dialog answers by toast, and Facebook sign-in saves
 * the user and goes Home or, if the session doesn't open, goes to News. Server answers come after
 * the click returns, so tests wait on preferences, toasts or finishing. The @After method clears
 * the signed-in user so it can't leak between tests.
 */
package net.zenmevan;

import static net.zenmevan.TestSupport.PASSWORD;
import static net.zenmevan.TestSupport.nextStartedClass;
import static net.zenmevan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.facebook.Session;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@After
	public void signOut() {
		Session.setSignedInUser(null);
	}

	/**
	 * Fills both fields and taps login; it returns before the server answers.
	 */
	private static Main login(String user, String password) {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.emailField.setText(user);
		main.passwordField.setText(password);
		main.loginButton.performClick();
		return main;
	}

	@Test
	public void registeredUserLogsInDownloadsTheMediaAndReachesHome() throws Exception {
		String user = TestSupport.register("Reader");
		Main main = login(user, PASSWORD);

		SharedPreferences save = main.getSharedPreferences("save", 0);
		// The click returns before the server answers.
		assertFalse(save.contains("user"));
		waitFor(() -> save.contains("user"));
		assertEquals(user, save.getString("user", null));
		assertEquals(PASSWORD, save.getString("password", null));
		assertEquals("Reader", save.getString("name", null));
		assertEquals("0123456789", save.getString("tel", null));
		waitFor(main::isFinishing);
		assertEquals(Home.class.getName(), nextStartedClass());
		// The media lands in the device's own storage, where the screens read it.
		assertTrue(new java.io.File(TestSupport.solid(), "icon_member.png").exists());
		assertTrue(new java.io.File(TestSupport.solid(), "Solid.xml").exists());
	}

	/**
	 * A refusal means a toast with this text, no saved user (the "-" default comes back) and a
	 * screen still open. The toast is awaited first because the answer is asynchronous.
	 */
	private static void assertRefused(Main main) throws InterruptedException {
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Login Fail or Your don't connect Internet", ShadowToast.getTextOfLatestToast());
		assertEquals("-", main.getSharedPreferences("save", 0).getString("user", "-"));
		assertFalse(main.isFinishing());
	}

	@Test
	public void wrongPasswordOrNoConnectionIsRefused() throws Throwable {
		assertRefused(login(TestSupport.register("Reader"), "wrong-password"));
		// Reset so the offline check waits for its own toast instead of seeing the first one.
		ShadowToast.reset();
		TestSupport.offline(() -> assertRefused(login("reader@example.com", PASSWORD)));
	}

	@Test
	public void outdatedVersionSendsTheUserToTheStore() throws Exception {
		// Makes the installed version read as "0.9" so the version check treats the app as
		// outdated.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("net.zenmevan").versionName = "0.9";
		// Only create() runs, yet the screen must finish once the version answer arrives.
		Main main = Robolectric.buildActivity(Main.class).create().get();
		// The screen is made while the version is being fetched.
		assertFalse(main.isFinishing());
		waitFor(main::isFinishing);
		assertEquals("Is not Curent Version", ShadowToast.getTextOfLatestToast());
		// The started intent's data must be a market URI naming this package.
		assertEquals("market://details?id=net.zenmevan", TestSupport.nextStarted().getDataString());
	}

	@Test
	public void savedUserSkipsTheFormAndGoesHome() throws Exception {
		// get() without setup only supplies a context to write the saved user; the second Main
		// then hides the form and goes Home by itself.
		Main first = Robolectric.buildActivity(Main.class).get();
		first.getApplicationContext().getSharedPreferences("save", 0).edit().putString("user", "x@example.com").commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();

		assertEquals(View.GONE, main.emailField.getVisibility());
		assertEquals(View.GONE, main.loginButton.getVisibility());
		waitFor(main::isFinishing);
		assertEquals(Home.class.getName(), nextStartedClass());
	}

	/**
	 * The toast count is taken first so the wait ends on this request's toast, not an earlier one;
	 * the dialog's own view is the address field.
	 */
	private static String forget(Main main, String mail) throws InterruptedException {
		int shown = ShadowToast.shownToastCount();
		main.findViewById(R.id.forget).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText input = (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
		input.setText(mail);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void forgottenPasswordIsSentOnlyForARegisteredAddress() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();

		// A registered address is accepted for sending, while an unknown one fails.
		assertEquals("Email is Sending...", forget(main, TestSupport.register("Forgetful")));
		assertEquals("Fail to sending mail.", forget(main, "nobody@example.com"));
	}

	/** Taps the Facebook button and answers the sign-in it starts, as the user's choice would. */
	private static Main facebookSignIn(int resultCode) {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.fbLoginButton.performClick();
		// The click must start a sign-in activity for a result with action LoginButton.SIGN_IN;
		// receiveResult hands resultCode back as the user's choice.
		Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(LoginButton.SIGN_IN, signIn.getAction());
		shadowOf(main).receiveResult(signIn, resultCode, null);
		return main;
	}

	@Test
	public void facebookUserIsRegisteredLoggedInAndSaved() throws Exception {
		// The nanoTime suffix gives each run a username not used before.
		final String username = "fbuser" + System.nanoTime();
		// The stub's id must come back as the saved password, its name as the name and its
		// username as the user. Gender answers "female" and every other property null.
		Session.setSignedInUser(new GraphUser() {
			public String getId() { return "100200300"; }
			public String getName() { return "Face Reader"; }
			public String getUsername() { return username; }
			public GraphPlace getLocation() { return null; }
			public Object getProperty(String name) { return name.equals("gender") ? "female" : null; }
		});
		Main main = facebookSignIn(Activity.RESULT_OK);

		// After a successful sign-in the Facebook button must be hidden.
		assertEquals(View.GONE, main.fbLoginButton.getVisibility());
		SharedPreferences save = main.getSharedPreferences("save", 0);
		waitFor(() -> save.contains("user"));
		assertEquals(username, save.getString("user", null));
		assertEquals("100200300", save.getString("password", null));
		assertEquals("Face Reader", save.getString("name", null));
		waitFor(main::isFinishing);
		assertEquals(Home.class.getName(), nextStartedClass());
	}

	@Test
	public void facebookSessionThatDoesNotOpenLeadsToNews() {
		// A cancelled sign-in must finish Main and start News.
		Main main = facebookSignIn(Activity.RESULT_CANCELED);

		assertTrue(main.isFinishing());
		assertEquals(News.class.getName(), nextStartedClass());
	}
}
