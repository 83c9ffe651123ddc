/* Stand-in for the Facebook SDK, a sign-in service that can't be had here: logging in always
 * succeeds, and what is sent is logged under the tag "Facebook". */
package com.facebook;

import android.util.Log;

public class Facebook {
	public void login() {
		Log.i("Facebook", "login");
	}

	public void post(String text, String picture) {
		Log.i("Facebook", "post " + text + " " + picture);
	}

	public void askFriends(String text, String picture) {
		Log.i("Facebook", "askFriends " + text + " " + picture);
	}
}
