/*
 * Sets up the registration form. It reports a screen view named Register_Android and hands the
 * name, password, confirmation, user and phone fields to the submit listener.
 */
package net.zenmevan;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The registration form.
 */
public class Register extends Activity
{
	static boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityBootstrap.prepareScreen(this);
		setContentView(R.layout.register);

		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X","UA-XXXXXXXX-X");
		Map<String, String> map = new HashMap<String, String>();
		map.put("&t", "appview");
		map.put("&cd", "Register_Android");
		tracker.send(map);

		// The listener gets the fields themselves, so it reads their text only when submit is
		// clicked.
		findViewById(R.id.r_submit).setOnClickListener(new RegisterSubmitListener(this,
				(EditText) findViewById(R.id.r_name), (EditText) findViewById(R.id.r_pass),
				(EditText) findViewById(R.id.r_confirm), (EditText) findViewById(R.id.r_user),
				(EditText) findViewById(R.id.r_tel)));
		findViewById(R.id.r_done).setOnClickListener(new RegisterDoneListener(this));
	}
}
