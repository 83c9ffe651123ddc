/*
 * The one Android activity that hosts the game. onCreate publishes the instance in the static
 * curActivity, builds the saved-data helper and puts a GL surface view on screen, and the view's
 * lifecycle follows the activity's resume and pause. The remaining methods are entry points that
 * code without a reference reaches through curActivity or getContext, so they assume onCreate has
 * already run. Each wraps a helper held in a field (Play Games, billing, Facebook, Twitter) or an
 * Android facility (the OBB folder, the window's system UI flags). Results the game must learn of
 * go back through Cocos2dxRenderer's static methods.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.facebook.Facebook;
import com.google.android.vending.expansion.downloader.DownloaderService;
import com.google.example.games.basegameutils.GameHelper;
import com.twitter.Twitter;
import com.velnevel.slashsaga.javaSaveData;

import java.io.File;

public class Cocos2dxActivity extends Activity implements View.OnSystemUiVisibilityChangeListener {
	/**
	 * Set in onCreate and never cleared, so it names the most recently created instance; before
	 * any onCreate, getContext returns null and killAppAndroid throws.
	 */
	public static Cocos2dxActivity curActivity;
	public int curShareType;
	/**
	 * Read only by onSystemUiVisibilityChange; while it is false, changes to the system bars are
	 * left alone.
	 */
	public boolean needAllScreen;
	public GameHelper gameHelper = new GameHelper();
	private IabHelper mHelper = new IabHelper();
	private Facebook facebook = new Facebook();
	private Twitter twitter = new Twitter();
	private Cocos2dxGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		curActivity = this;
		// The instance is not kept; only its construction matters here, and every new activity
		// repeats it.
		new javaSaveData();
		// Built after curActivity is set; its constructor also stores itself in
		// Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView and starts the renderer's GL thread.
		mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
		setContentView(mGLSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView must be told of resume and pause so that it can restart and stop its
		// rendering thread.
		mGLSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLSurfaceView.onPause();
	}

	public static Context getContext() {
		return curActivity;
	}

	/**
	 * Only the activity in curActivity is finished; the process itself is not ended here.
	 */
	public static void killAppAndroid() {
		curActivity.finish();
	}

	//Google Play Games
	public void googleLoginIn() {
		gameHelper.beginUserInitiatedSignIn();
	}

	public static void googleSendSuccess(int value) {
		Cocos2dxRenderer.nativeGoogleSendSuccess(value);
	}

	public void onShowLeaderboardsRequested() {
		gameHelper.showLeaderboards();
	}

	public void onShowAchievementRequested() {
		gameHelper.showAchievements();
	}

	/**
	 * Returns false without unlocking when nobody is signed in, so a caller can tell that the
	 * achievement was dropped, not queued.
	 */
	public boolean pushAccomplishments(String achievementId) {
		if (!gameHelper.isSignedIn())
			return false;
		gameHelper.unlockAchievement(achievementId);
		return true;
	}

	/**
	 * Same sign-in rule as pushAccomplishments; the arguments reach the helper in the order
	 * leaderboardId, score, with score widened to long.
	 */
	public boolean serviceSubmitScore(int score, String leaderboardId) {
		if (!gameHelper.isSignedIn())
			return false;
		gameHelper.submitScore(leaderboardId, score);
		return true;
	}

	//Purchase: the game is told of an item once it is paid; it stays owned until the game consumes it
	public void onBuyGasButtonClicked(int stid, int ftl, int num) {
		// The item id becomes the sku and ftl and num are packed as the payload "ftl:num", so stid
		// 2, ftl 0, num 5 gives sku "2" and payload "0:5". The game hears of the purchase only
		// when the flow returns true.
		if (mHelper.launchPurchaseFlow(String.valueOf(stid), ftl + ":" + num))
			Cocos2dxRenderer.nativePurchased(stid);
	}

	/**
	 * Consumes whatever sku the helper reports as owned; when nothing is owned (never paid, or
	 * already consumed) it does nothing, so two calls consume once.
	 */
	public void consumePurchase() {
		String sku = mHelper.getOwned();
		if (sku != null)
			mHelper.consume(sku);
	}

	//Facebook and Twitter
	public void facebookLogin() {
		facebook.login();
	}

	public void facebookShare(String text, String picture) {
		facebook.post(text, picture);
	}

	public void twitterShare(String text, String picture) {
		twitter.post(text, picture);
	}

	public void facebookAskFriend(String text, String picture) {
		facebook.askFriends(text, picture);
	}

	//Expansion files: <main|patch>.<versionCode>.<package>.obb in the OBB folder; fileType 0 is main, else patch
	public String expansionFilesName(int fileType) {
		// For example, fileType 0, versionCode 1 and package com.velnevel.slashsaga give <obb
		// dir>/main.1.com.velnevel.slashsaga.obb; the number comes from javaGetExpansionNum, so a
		// new versionCode changes the expected name.
		return new File(getObbDir(), (fileType == 0 ? "main." : "patch.") + javaGetExpansionNum(fileType) + "." + getPackageName() + ".obb").getPath();
	}

	/**
	 * Gives the installed versionCode whatever fileType is; if the package can't be found it gives
	 * 0, which produces names such as main.0.<package>.obb.
	 */
	public int javaGetExpansionNum(int fileType) {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * Checks only the main file (type 0) and returns the answer as the string "true" or "false",
	 * which startLoadingPatch compares against.
	 */
	public String expansionFilesDelivered() {
		return String.valueOf(new File(expansionFilesName(0)).exists());
	}

	public void startLoadingPatch() {
		// Because of the && order, startDownload runs only when the main file is missing; when the
		// download is refused, the player gets a toast.
		if (expansionFilesDelivered().equals("false") && !DownloaderService.startDownload(this, expansionFilesName(0)))
			Toast.makeText(this, "Download failed", Toast.LENGTH_LONG).show();
	}

	// Immersive full screen: hide the status and navigation bars, and hide them again when they come back
	public void initAllScreenListener() {
		// The decor view is changed on the UI thread; calling the handler with 0 hides the bars at
		// once instead of waiting for the first change.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(Cocos2dxActivity.this);
				onSystemUiVisibilityChange(0);
			}
		});
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// Hides the bars again only when needAllScreen is set and the status bar is showing
		// (FULLSCREEN cleared); once the bars are hidden, the callback comes with FULLSCREEN set
		// and does nothing, which stops the change from repeating.
		if (needAllScreen && (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
