package com.vd.indianhistory.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics helpers.
 */
public class AppUtils {

	// Logs a click as an event named by its category, with the action as its parameter
	public static void track_GA_EVENT(FirebaseAnalytics tracker, String category,
			String action) {
		Bundle params = new Bundle();
		params.putString("action", action);
		tracker.logEvent(category, params);
	}

}
