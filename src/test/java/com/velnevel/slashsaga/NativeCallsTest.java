/*
 * Robolectric tests that drive the Java side the way the native game does. Each test starts a
 * fresh Cocos2dxActivity and calls the static methods of javaSystemDetails, javaSaveData and
 * javaPurchase. Results are checked through Robolectric shadows (started intents, toasts, dialogs,
 * clipboard, vibrator) or through the messages logged under each service's tag. Work posted to the
 * main looper runs only after idleUiThread, and work queued on the GL thread is awaited with
 * drainGlThread, so an assertion placed before those calls would find nothing yet.
 */
package com.velnevel.slashsaga;

import static com.velnevel.slashsaga.javaSystemDetails.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.trivialdrivesample.util.IabHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Each entry point as the native game calls it, once Android has started the activity
@RunWith(RobolectricTestRunner.class)
public class NativeCallsTest {
	/**
	 * Link that both javaGetOtherThings(3) and openURL are expected to open.
	 */
	private static final String MARKET = "market://details?id=com.velnevel.slashsaga";
	private Cocos2dxActivity activity;

	@Before
	public void start() {
		// Registered before the activity is built, so that external storage exists while the
		// activity starts.
		ShadowEnvironment.addExternalDir("sdcard");
		// setup() runs create, start, postCreate, resume and visible, so onCreate has set
		// curActivity and the GL view before each test.
		activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
	}

	// What a stand-in or the native game's stand-in logged
	private static List<String> logs(String tag) {
		// ShadowLog keeps entries for the whole test, so the list holds everything logged under
		// tag since the test began, in order.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	// Returns once the GL thread has run every event queued before
	private static void drainGlThread() throws InterruptedException {
		// The GL thread runs queued events in order, so once this latch counts down, every earlier
		// event has run; the 5 second limit turns a stalled thread into a failure instead of a
		// hang.
		CountDownLatch done = new CountDownLatch(1);
		Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.queueEvent(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	private static void idleUiThread() {
		// Runs every task waiting on the main looper, such as posted UI work and dialog display.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTheGameView() throws Exception {
		assertSame(activity, Cocos2dxActivity.curActivity);
		assertSame(activity, Cocos2dxActivity.getContext());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView, content.getChildAt(0));
		// Returns only if the GL thread is alive and taking events.
		drainGlThread();
	}

	@Test
	public void saveDataKeepsValuesAcrossStarts() {
		// Before anything is stored, missing numbers are expected to read as -9999.
		assertEquals(-9999, javaSaveData.getInt("gold"));
		assertEquals(-9999.0f, javaSaveData.getFloat("speed"), 0);
		assertEquals("", javaSaveData.getString("name"));
		javaSaveData.setInt("gold", 120);
		javaSaveData.setFloat("speed", 1.5f);
		javaSaveData.setString("name", "hero");
		// A second activity runs new javaSaveData() again, and the stored values must still read
		// back afterwards.
		Robolectric.buildActivity(Cocos2dxActivity.class).setup();
		assertEquals(120, javaSaveData.getInt("gold"));
		assertEquals(1.5f, javaSaveData.getFloat("speed"), 0);
		assertEquals("hero", javaSaveData.getString("name"));
	}

	@Test
	public void deviceIdFallsBackToShiftedAndroidId() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
		assertEquals("YmNkMjM0", javaGetMacAddress());
		assertEquals("abc123", javaGetAndroidId());
	}

	@Test
	public void deviceModelAndVersionName() throws Exception {
		// The expected strings come from Robolectric's default device; the large qualifier in the
		// next test turns phone into tablet.
		assertEquals("android-phone 15", javaGetDeviceModel());
		assertEquals("1.0", javaGetVersionName());
	}

	@Test
	@Config(qualifiers = "large")
	public void deviceModelOnTablet() {
		assertEquals("android-tablet 15", javaGetDeviceModel());
	}

	// Under Robolectric each character measures one unit, and a line is 41 high
	@Test
	public void labelWrapsAndCutsLines() {
		// The expected values match line count × 1000 + line height 41: "abcdefghij" at width 4
		// wraps to 3 lines (3041), "abc" fits in 1 (1041), and "ab\ncdefghij" makes 3 lines, cut
		// to 2 because maxHeight 82 holds only two 41-high lines (2041).
		assertEquals(3041, getLabelLines("abcdefghij", "Arial", 20, 4, 0));
		assertEquals("abcde...", getLabelForLines("abcdefghij", "Arial", 20, 4, 0, 2));
		// A limit of 0 lines is expected to leave only "...", while text that already fits comes
		// back unchanged.
		assertEquals("...", getLabelForLines("abcdefghij", "Arial", 20, 4, 0, 0));
		assertEquals(1041, getLabelLines("abc", "Arial", 20, 4, 0));
		assertEquals("abc", getLabelForLines("abc", "Arial", 20, 4, 0, 2));
		assertEquals(2041, getLabelLines("ab\ncdefghij", "Arial", 20, 4, 82));
	}

	@Test
	public void linksOpenMoreGamesAndMarket() {
		// Code 1 is expected to open the games page and code 3 the market page, both as
		// ACTION_VIEW intents.
		javaGetOtherThings(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.studio.example/web/games.jsp", intent.getDataString());
		javaGetOtherThings(3);
		assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
		openURL("x");
		assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
		// From here on, Robolectric throws when no activity can handle an intent, so the final
		// call passes only if javaGetOtherThings(3) copes with a missing market app.
		shadowOf(activity.getApplication()).checkActivities(true);
		javaGetOtherThings(3);
	}

	@Test
	public void missingExpansionIsRefusedAndPlayerTold() {
		// A fresh test has no main OBB file, so the check answers "false", and the loading URL
		// leads to a refused download and a toast, seen once the UI thread idles.
		assertEquals("false", javaCheckExpansion());
		openURL("loading");
		idleUiThread();
		assertEquals(asList("refused " + javaGetExpansionName(0)), logs("DownloaderService"));
		assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deliveredExpansionIsFound() throws Exception {
		// Name built from versionCode 1 and the package, the same as expansionFilesName(0).
		File main = new File(activity.getObbDir(), "main.1.com.velnevel.slashsaga.obb");
		assertTrue(main.createNewFile());
		assertEquals("true", javaCheckExpansion());
		assertEquals(main.getPath(), javaGetExpansionName(0));
		assertEquals(1, javaGetExpansionNum(0));
		openURL("loading");
		idleUiThread();
		assertTrue(logs("DownloaderService").isEmpty());
		assertTrue(main.delete()); // Robolectric keeps the shared storage folder for later tests
	}

	@Test
	public void unpaidPurchaseGrantsNothing() {
		// purchaseStart is expected to answer 1 even unpaid; code 21 reaches consume only when
		// something is owned, so only the purchase line is logged.
		assertEquals(1, javaPurchase.purchaseStart(2, 0, 5));
		javaGetOtherThings(21);
		assertEquals(asList("purchase 2 0:5"), logs("IabHelper"));
		assertTrue(logs("Cocos2dxRenderer").isEmpty());
	}

	@Test
	public void paidPurchaseIsOwnedUntilConsumed() throws Exception {
		// paid is a private static field, so it is set by reflection and reset in finally; left
		// true, it would make later tests see paid purchases.
		Field paid = IabHelper.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(null, true);
		try {
			javaPurchase.purchaseStart(2, 0, 5);
			assertEquals(asList("purchased 2"), logs("Cocos2dxRenderer"));
			// Two consumes log one "consume 2": the first clears the owned sku, and the second
			// finds none.
			javaGetOtherThings(21);
			javaGetOtherThings(21);
			assertEquals(asList("purchase 2 0:5", "consume 2"), logs("IabHelper"));
		} finally {
			paid.set(null, false);
		}
	}

	@Test
	public void signInIsReportedToTheGame() throws Exception {
		// Code 8 signs in the first time and shows the already-signed-in dialog the second time;
		// the game is expected to get 1, then 3, on the GL thread, so the GL thread is drained
		// before the log is read.
		javaGetOtherThings(9);
		javaGetOtherThings(8);
		idleUiThread();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		javaGetOtherThings(9);
		drainGlThread();
		assertEquals(asList("googleSendSuccess 1", "googleSendSuccess 3"), logs("Cocos2dxRenderer"));
		javaGetOtherThings(8);
		idleUiThread();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void scoresAndAchievementsNeedSignIn() {
		// Before sign-in, both calls are refused and log nothing; after code 8 they go through,
		// and leaderboard codes 1 and 2 open leaderboards and achievements.
		assertFalse(submitPlayServiceScore(500, "board1"));
		assertFalse(submitPlayServiceAchievement("ach1"));
		javaGetOtherThings(8);
		assertTrue(submitPlayServiceScore(500, "board1"));
		assertTrue(submitPlayServiceAchievement("ach1"));
		openPlayServiceLeaderboard(1);
		openPlayServiceLeaderboard(2);
		assertEquals(asList("submitScore board1 500", "unlockAchievement ach1", "showLeaderboards", "showAchievements"), logs("GameHelper"));
	}

	@Test
	public void sharesGoToFacebookAndTwitter() {
		// The four share types give one Facebook post, one askFriends and one Twitter post with
		// empty text; curShareType keeps the last type given, 3.
		javaGetOtherThings(11);
		idleUiThread();
		javaShareFriend("hi", 1, "pic.png");
		javaShareFriend("hi", 2, "pic.png");
		javaShareFriend("hi", 4, "pic.png");
		javaShareFriend("hi", 3, "pic.png");
		assertEquals(asList("login", "post hi pic.png", "askFriends hi pic.png"), logs("Facebook"));
		assertEquals(asList("post  pic.png"), logs("Twitter"));
		assertEquals(3, activity.curShareType);
	}

	@Test
	public void offersNeedAConnect() {
		// Before javaSetUserId connects, codes 22 and 2 log nothing; afterwards, 2 shows offers
		// and 22 and 23 each complete an action.
		javaGetOtherThings(22);
		javaGetOtherThings(2);
		assertTrue(logs("TapjoyConnect").isEmpty());
		javaSetUserId("u1");
		javaGetOtherThings(2);
		javaGetOtherThings(22);
		javaGetOtherThings(23);
		assertEquals(asList("setUserID u1", "showOffers", "actionComplete ", "actionComplete "), logs("TapjoyConnect"));
	}

	@Test
	public void analyticsLogsStagesAndGold() {
		// Stage 7 is logged as event "7", and a gold change of -30 as an event carrying the
		// parameter gold=-30.
		javaSendUnlockStage(7);
		javaGoldChange(-30);
		assertEquals(asList("7", " {gold=-30}"), logs("FlurryAgent"));
	}

	@Test
	public void vibratesOnce() {
		javaVibrate();
		Vibrator vibrator = activity.getSystemService(Vibrator.class);
		// Pattern {10, 400} with repeat -1 means a 10 ms wait, then 400 ms of vibration, played
		// once.
		assertArrayEquals(new long[] {10, 400}, shadowOf(vibrator).getPattern());
		assertEquals(-1, shadowOf(vibrator).getRepeat());
	}

	@Test
	public void fullScreenFollowsTheViewHeight() {
		View decor = activity.getWindow().getDecorView();
		// 199999 is expected to turn needAllScreen on, 500 to leave it as it was, and 100001 to
		// turn it off.
		javaSendRealViewSize(100000 + 99999);
		idleUiThread();
		assertTrue(activity.needAllScreen);
		// Reporting visibility 0 (bars shown) makes the activity hide them again, so FULLSCREEN is
		// set afterwards.
		decor.dispatchSystemUiVisibilityChanged(0);
		assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
		javaSendRealViewSize(500);
		assertTrue(activity.needAllScreen);
		javaSendRealViewSize(100000 + 1);
		assertFalse(activity.needAllScreen);
	}

	@Test
	public void copiesTextToTheClipboard() {
		javaCuttingLabels("copy me");
		// Idled before reading, so any copy posted to the UI thread has run.
		idleUiThread();
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void quitFinishesTheActivity() {
		// The call acts on curActivity, which setup made this activity.
		Cocos2dxActivity.killAppAndroid();
		assertTrue(activity.isFinishing());
	}
}
