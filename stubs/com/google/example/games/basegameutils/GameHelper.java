/* Stand-in for Google Play Games sign-in, which can't be had here: signing in always succeeds,
 * and leaderboards, achievements and scores are logged under the tag "GameHelper". */
package com.google.example.games.basegameutils;

import android.util.Log;

public class GameHelper {
	private boolean signedIn;

	public boolean isSignedIn() {
		return signedIn;
	}

	/**
	 * Takes effect at once; the real helper signs in later, reporting through its listener.
	 */
	public void beginUserInitiatedSignIn() {
		signedIn = true;
	}

	public void showLeaderboards() {
		Log.i("GameHelper", "showLeaderboards");
	}

	public void showAchievements() {
		Log.i("GameHelper", "showAchievements");
	}

	public void unlockAchievement(String achievementId) {
		Log.i("GameHelper", "unlockAchievement " + achievementId);
	}

	public void submitScore(String leaderboardId, long score) {
		Log.i("GameHelper", "submitScore " + leaderboardId + " " + score);
	}
}
