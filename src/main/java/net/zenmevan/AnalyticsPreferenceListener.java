/*
 * Watches shared preference changes and, when "trackingPreference" changes, applies its boolean
 * value as the Google Analytics app-wide opt-out flag. A missing value counts as false.
 */
package net.zenmevan;

import android.content.SharedPreferences;

final class AnalyticsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   final Analytics analytics;

   AnalyticsPreferenceListener(Analytics ctx) {
      analytics = ctx;
   }

   public final void onSharedPreferenceChanged(SharedPreferences pref, String key) {
      if (key.equals("trackingPreference")) {
         com.google.analytics.tracking.android.GoogleAnalytics.getInstance(analytics.getApplicationContext()).setAppOptOut(pref.getBoolean(key, false));
      }
   }
}
