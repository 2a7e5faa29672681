// Stand-in for the Google Analytics v3 tracker (an analytics service): see GoogleAnalytics.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final GoogleAnalytics analytics;
	private final String trackingId;

	Tracker(GoogleAnalytics analytics, String trackingId) {
		this.analytics = analytics;
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		if (!analytics.appOptOut)
			Log.i("GAv3", trackingId + " " + params);
	}
}
