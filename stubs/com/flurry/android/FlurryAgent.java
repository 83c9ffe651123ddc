/* Stand-in for the Flurry analytics SDK, whose servers can't be reached here:
 * each event is logged under the tag "FlurryAgent" instead of being sent. */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	public static void logEvent(String eventId) {
		Log.i("FlurryAgent", eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i("FlurryAgent", eventId + " " + parameters);
	}
}
