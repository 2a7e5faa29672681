package net.zenmevan;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * The application: measures the screen for the other screens and follows the tracking setting.
 */
public class Analytics extends Application {
	// Kept here, since the preferences hold their listeners only weakly.
	AnalyticsPreferenceListener preferenceListener;

	@Override
	public void onCreate() {
		super.onCreate();
		// The screen is measured first, so the shared figures are set before any screen reads
		// them.
		Home.measureScreen(this);
		preferenceListener = new AnalyticsPreferenceListener(this);
		// The listener is registered once here for the whole app.
		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(preferenceListener);
	}
}
