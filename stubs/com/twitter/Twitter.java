/* Stand-in for Twitter, a sign-in service that can't be had here: what is sent is logged under the tag "Twitter". */
package com.twitter;

import android.util.Log;

public class Twitter {
	public void post(String text, String picture) {
		Log.i("Twitter", "post " + text + " " + picture);
	}
}
