/*
 * Tests the Register form. Client-side checks refuse a bad email, a short password and a
 * mismatched confirmation. A good submission registers the account, returns to Main and allows
 * login with it, and a second registration of the same address fails. Done goes back to Main.
 * submit fills all five fields, taps submit and returns the text of the toast that follows.
 */
package net.zenmevan;

import static net.zenmevan.TestSupport.nextStartedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * The toast count is taken before the click so the wait ends only on a new toast, whether it
	 * comes from a local check or the server.
	 */
	private static String submit(Register register, String email, String password, String confirm) throws InterruptedException {
		int shown = ShadowToast.shownToastCount();
		((EditText) register.findViewById(R.id.r_name)).setText("New Reader");
		((EditText) register.findViewById(R.id.r_pass)).setText(password);
		((EditText) register.findViewById(R.id.r_confirm)).setText(confirm);
		((EditText) register.findViewById(R.id.r_user)).setText(email);
		((EditText) register.findViewById(R.id.r_tel)).setText("0811111111");
		register.findViewById(R.id.r_submit).performClick();
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registerButtonOpensTheForm() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.registerButton.performClick();

		assertEquals(Register.class.getName(), nextStartedClass());
	}

	@Test
	public void formRefusesBadInput() throws Exception {
		Register register = Robolectric.buildActivity(Register.class).setup().get();

		assertEquals("Email format Incorrect", submit(register, "not-an-address", "secret1", "secret1"));
		// "short" has five characters, one under the six required.
		assertEquals("Password less than 6 character", submit(register, "a@example.com", "short", "short"));
		assertEquals("Password not match", submit(register, "a@example.com", "secret1", "secret2"));
		assertFalse(register.isFinishing());
	}

	@Test
	public void goodInputRegistersAnAccountThatCanLogIn() throws Exception {
		// The nanoTime part makes the address new on each run; the later submit reuses it to get
		// "Regis Fail".
		String email = "new" + System.nanoTime() + "@example.com";
		Register register = Robolectric.buildActivity(Register.class).setup().get();

		assertEquals("Regis Success", submit(register, email, "secret1", "secret1"));
		assertTrue(register.isFinishing());
		assertEquals(Main.class.getName(), nextStartedClass());

		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.emailField.setText(email);
		main.passwordField.setText("secret1");
		main.loginButton.performClick();
		// The name is saved only once the login answer arrives, so the test waits for that key.
		TestSupport.waitFor(() -> main.getSharedPreferences("save", 0).contains("name"));
		assertEquals("New Reader", main.getSharedPreferences("save", 0).getString("name", null));
		assertEquals("0811111111", main.getSharedPreferences("save", 0).getString("tel", null));
		TestSupport.waitFor(main::isFinishing);

		Register again = Robolectric.buildActivity(Register.class).setup().get();
		assertEquals("Regis Fail", submit(again, email, "secret1", "secret1"));
	}

	@Test
	public void doneGoesBackToLogin() {
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		register.findViewById(R.id.r_done).performClick();

		assertTrue(register.isFinishing());
		assertEquals(Main.class.getName(), nextStartedClass());
	}
}
