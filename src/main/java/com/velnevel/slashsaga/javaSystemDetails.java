/*
 * Static helpers that route game requests to the current Cocos2dxActivity and to platform
 * services: device identity, version and screen data, store and web launches, Tapjoy and Flurry
 * calls, sharing, Play Services leaderboards, label text measuring, vibration and the clipboard.
 * Most methods delegate directly, while javaGetOtherThings maps integer codes to many of these
 * actions. Tapjoy state is shared through stringUserId and tapjoyLogined, which javaSetUserId and
 * its connect callback must set before offers can be shown. Work that touches views goes through
 * runOnUiThread, and sign-in results go back to the game through queueEvent on the GL view.
 */
package com.velnevel.slashsaga;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.example.android.trivialdrivesample.util.Base64;
import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyOffersNotifier;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxBitmap;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class javaSystemDetails {
    
    /**
     * Returned unchanged by javeGetServerURL.
     */
    public static String ServerURL = "http://sh.studio.example/sh/correspond.do";
    /**
     * Prepended to the Android ID whenever javaGetMacAddress falls back to it.
     */
    public static String ANDROID_ID_PREFIX = "";
	/**
	 * Regular expression that the upper-cased Wi-Fi MAC must fully match before it is used as the
	 * identifier.
	 */
	public static String MAC_MATCHER = "";

	/**
	 * Builds a device identifier, trying the upper-cased Wi-Fi MAC first, then the telephony
	 * device ID, then the prefixed Android ID. The result is shifted by one character and
	 * Base64-encoded before it is returned. Failures while looking up a service are caught and
	 * only move the lookup to the next source.
	 */
	public static String javaGetMacAddress(){
		 WifiInfo info = null;
	    	try {
				WifiManager wifi = (WifiManager) Cocos2dxActivity.curActivity.getSystemService(Context.WIFI_SERVICE);
				info = wifi.getConnectionInfo();
			} catch (Exception e) {
				
			}
	        
	        String address = "";
	        // A missing, empty or non-matching MAC sends the lookup to the fallback sources.
	        if (info == null || info.getMacAddress() == null || 
	        		!info.getMacAddress().toUpperCase().matches(MAC_MATCHER) || 
	        		"".equals(info.getMacAddress()) || "".equals(info.getMacAddress())) {

	            TelephonyManager telephonyManager = null;
				try {
					telephonyManager = (TelephonyManager) Cocos2dxActivity.curActivity.getSystemService(Context.TELEPHONY_SERVICE);
				} catch (Exception e) {
					
				}
	            try {
	                // The device ID is used only if it is non-null, non-empty and not the text
	                // null in any letter case.
	                if ((telephonyManager != null) && ((telephonyManager.getDeviceId() != null) && !"".equals(telephonyManager.getDeviceId()) && !"null".equalsIgnoreCase(telephonyManager.getDeviceId()))) {
	                    address = telephonyManager.getDeviceId();
	                } else {
	                    address = ANDROID_ID_PREFIX + Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	                }
	            } catch (Exception e) {
	                // An exception while reading the device ID, such as one caused by a missing
	                // permission, also falls back to the Android ID.
	                address = ANDROID_ID_PREFIX + Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	            }
	        } else {
	            address = info.getMacAddress().toUpperCase();
	            Log.e("",""+address);
	        }
	    
        // Shift every character by one before Base64 encoding
        int  count=address.length(); 
        	StringBuilder  str = new StringBuilder();
        	// Example: "0A" becomes "1B", because each character code is raised by one.
        	for( int i=0;i<count;i++) {
        		str.append((char)(address.charAt( i )+1));
        }

        // getBytes uses the platform default charset, so the encoded text for non-ASCII input
        // depends on that charset.
        String strRe = Base64.encode(str.toString().getBytes());
        Log.e("",""+strRe);

        return strRe;
    }

	public javaSystemDetails() {
	}
	
	
	//Version
	public static String javaGetDeviceModel() {
		// Builds a label from the OS release and the screen size, for example "android-phone 4.4".
		// If isTablet throws, the size part stays empty and the result is "android 4.4".
		String currentapiVersion = Build.VERSION.RELEASE;
		Log.e("","调用成功了，获取当前的版本号:" + currentapiVersion);
		String sizeString = "";
		try
		{
			if (isTablet ())
				sizeString = "-tablet";
			else
				sizeString = "-phone";
				
   	    } catch (Exception e)
   	    {}		
	
		return (currentapiVersion == null) ? "" : "android"+ sizeString + " "+currentapiVersion;
	}
	public static boolean isTablet ()
	{
		// Keeps only the screen size bits, so both large and extra-large layouts count as tablets.
		return (Cocos2dxActivity.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Reads versionName from this app's own package info; a failed lookup is thrown on to the
	 * caller.
	 */
	public static String javaGetVersionName() throws Exception					  
	{					 
		PackageManager packageManager = Cocos2dxActivity.curActivity.getPackageManager(); 		  
		PackageInfo packInfo = packageManager.getPackageInfo(Cocos2dxActivity.curActivity.getPackageName(),0); 
		String version = packInfo.versionName; 		
		//返回版本号					  
		Log.e("","调用成功了，获取当前的版本号fafafafa:" + version );			   
		return version;
	}
	
	public static String javaGetAndroidId(){
		return	Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID); 
	}
	
	public static String javeGetServerURL() {
		return ServerURL;
	}

	///////////////////////////////////

	public static int javaGetOtherThings(int kind){
		Log.e("","调用成功了，more game, earn money deng ");
		// Runs the action chosen by kind and always returns 1. Unknown codes reach default and do
		// nothing.
		switch(kind){
			case 1:
				String url="http://www.studio.example/web/games.jsp";    
				launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				break;
			case 2:
				// Offers are shown only after onConnectSuccess has set tapjoyLogined; before that,
				// code 2 does nothing.
				if(tapjoyLogined)
					TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier() {
					public void getOffersResponse() {} // Received offers data.
					public void getOffersResponseFailed (String error) {}});
				break;
			case 3:
				Uri uri = Uri.parse("market://details?id=com.velnevel.slashsaga");
				Intent itMarket = new Intent(Intent.ACTION_VIEW, uri);
				// If no activity can handle the store intent, the exception is caught and nothing
				// opens.
				itMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					Cocos2dxActivity.curActivity.startActivity(itMarket);
				} catch (ActivityNotFoundException ex) {
				}
				break;
			case 8:
				// A signed-in player gets a warning shown on the UI thread; otherwise a sign-in is
				// started.
				if(Cocos2dxActivity.curActivity.gameHelper.isSignedIn()) {
					Cocos2dxActivity.curActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.addGoogleLoginWarning();
						}});
				}
				else {
					Cocos2dxActivity.curActivity.googleLoginIn();
				}
				break;	
			case 9:
				//goog ck is sign
				try {
					Log.e("","调用成功了，more game, earn money deng 2222");
					// The sign-in state goes back on the GL thread through queueEvent: 3 when
					// signed in, 1 when not.
					if(Cocos2dxActivity.curActivity.gameHelper.isSignedIn()) {
						Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
							Log.e("","调用成功了，more game, earn money deng 3333");
							Cocos2dxActivity.googleSendSuccess(3);
							}});
					}
					else {
					 Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.queueEvent(new Runnable() {
						@Override
						public void run() {
							Log.e("","调用成功了，more game, earn money deng 33334444");
							Cocos2dxActivity.googleSendSuccess(1);
							}});
					}
				} catch(Exception e) {
				}
				break;	
			case 10:
				// Kills the app through the activity and then ends the process.
				Cocos2dxActivity.killAppAndroid();
				System.exit(0);
				break;
			case 11:
				Cocos2dxActivity.curActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxActivity.curActivity.facebookLogin();
					}});
				break;
			case 21:
				Cocos2dxActivity.curActivity.consumePurchase();
				break;
			case 22:
			{
				Log.e("","userId shidddd :");
				// Codes 22 and 23 both report an action completion, and each checks first that a
				// Tapjoy instance exists.
				if(TapjoyConnect.getTapjoyConnectInstance() != null)
					TapjoyConnect.getTapjoyConnectInstance().actionComplete("");
				break;
			}
			case 23:
			{
				Log.e("","userId shidddd999 :");
				if(TapjoyConnect.getTapjoyConnectInstance() != null)
					TapjoyConnect.getTapjoyConnectInstance().actionComplete("");
				break;
			}
			default:
				break;
		}
		return 1;
	}
	
	//Tapjoy
	public static String stringUserId;
	public static boolean tapjoyLogined = false;
	/**
	 * Stores the user ID and asks Tapjoy to connect with logging enabled. The ID is applied only
	 * in the success callback, and a failed connect leaves tapjoyLogined false.
	 */
	public static void javaSetUserId(String stringName) {
		Log.e("",""+stringName);
		stringUserId = stringName;
    Hashtable<String, String> connectFlags = new Hashtable<String, String>();
    connectFlags.put("enable_logging", "true");
    String tapjoyAppID="";
    String tapjoySecretKey="";

	TapjoyConnect.requestTapjoyConnect(Cocos2dxActivity.curActivity, tapjoyAppID, tapjoySecretKey, connectFlags,new TapjoyConnectNotifier() {
        @Override
                    public void connectSuccess() {
			javaSystemDetails.onConnectSuccess();
                    }
        @Override
                    public void connectFail() {
                    }
               });

	}
	
	/**
	 * Marks Tapjoy as ready for code 2 of javaGetOtherThings and applies the ID saved by
	 * javaSetUserId.
	 */
	public static void onConnectSuccess() {
		tapjoyLogined = true;
		TapjoyConnect.getTapjoyConnectInstance().setUserID(stringUserId);
	}
	
	//data
	
	public static void javaSendUnlockStage(int stage) {
		Log.e("javaSendUnlockStage","stage :"+stage);
		// Each stage number is logged as its own event name.
		FlurryAgent.logEvent(""+stage);
	}
	public static void javaGoldChange(int goldChange) {
		Log.e("javaGoldChange","goldChange :"+goldChange);
		Map<String, String> valueMap = new HashMap<String, String>();
	    // The change is sent as a single gold parameter in text form, so -50 becomes "-50".
	    valueMap.put("gold", String.valueOf(goldChange));
		FlurryAgent.logEvent("", valueMap);
	}
	
	//share to other
	public static void openURL(final String url) {
		Log.e("","url"+url);
		// Only the exact string "loading" starts the patch loader, which runs on the UI thread;
		// every other value opens the app's store listing.
		if (url.equals("loading")) 
		{
			Cocos2dxActivity.curActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.e("loading","start loading game.......");
					Cocos2dxActivity.curActivity.startLoadingPatch();
				}
			});
		}
		else 
		{
			launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velnevel.slashsaga")));
		}
	}
	
	public static void launchIntent(Intent intent)
	{
		// Null intents are ignored. The clear-when-task-reset flag clears the launched activity
		// from this task when the task is reset, and a missing handler is caught silently.
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			try {
				Cocos2dxActivity.curActivity.startActivity(intent);
			} catch (ActivityNotFoundException ex) {
			}
		}
	}
	
	public static void javaShareFriend(String string_share,int share_type, String pict) {
		Log.e("",""+string_share+""+String.valueOf(share_type)+""+pict);
		
		int ACCREDIT_FACEBOOK = 1;
		int ACCREDIT_TWITTER = 2;
		int shareTypeAskFriend = 4;
		Log.e("",string_share);
			// The share type is stored on the activity before dispatch. Types 1, 2 and 4 each
			// choose a share call; any other type is only stored.
			Cocos2dxActivity.curActivity.curShareType = share_type;
				if (share_type == ACCREDIT_FACEBOOK)
					Cocos2dxActivity.curActivity.facebookShare(string_share,pict);
				else if (share_type == ACCREDIT_TWITTER) 
				{
					String str = String.format("", string_share, "http://play.google.com/store/apps/details?id=com.velnevel.slashsaga");
					Cocos2dxActivity.curActivity.twitterShare(str,pict);
				}
				else if (share_type == shareTypeAskFriend)
					Cocos2dxActivity.curActivity.facebookAskFriend(string_share,pict);
	}
	
	public static void openPlayServiceLeaderboard(int tag) {
		// Tag 1 opens leaderboards; every other tag opens achievements.
		if(tag == 1) {
			Cocos2dxActivity.curActivity.onShowLeaderboardsRequested();
		} else {
			Cocos2dxActivity.curActivity.onShowAchievementRequested();
		}
	}
	
	/**
	 * Both submit methods return the flag given back by the activity's own call.
	 */
	public static boolean submitPlayServiceAchievement(String AchievementId) {
		return Cocos2dxActivity.curActivity.pushAccomplishments(AchievementId);
	}
	public static boolean submitPlayServiceScore(int Score, String LeaderBoardId) {
		return Cocos2dxActivity.curActivity.serviceSubmitScore(Score,LeaderBoardId);
	}

	/**
	 * Packs two numbers into one int: the line count times 1000 plus the line height in pixels, so
	 * 3 lines of 24 px give 3024. Division and remainder by 1000 split them apart while the height
	 * stays below 1000.
	 */
	public static int getLabelLines(String content, String fontName, int fontSize, int width, int height) {
		Paint paint = Cocos2dxBitmap.newPaint(fontName, fontSize, 1);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int lineHeight = (int)Math.ceil(fm.bottom-fm.top);
		String[] lines = Cocos2dxBitmap.splitString(content, width, height, paint);
		return lines.length * 1000 + lineHeight;
	}
	
    /**
     * Joins at most line wrapped lines. When the text wraps to more lines than allowed, the last
     * three kept characters are replaced by an ellipsis.
     */
    public static String getLabelForLines(final String content, final String fontName, final int fontSize, final int width, final int height, final int line) {
		Paint paint = Cocos2dxBitmap.newPaint(fontName, fontSize, 1);
		String[] lines = Cocos2dxBitmap.splitString(content, width, height, paint);
		int num = lines.length;
		String reStr = "";
		for (int i=0; i<num && i<line; i++) {
			reStr += lines[i];
		}
		
		int length = reStr.length();
		String repStr = reStr;
		Log.e("getLabelForLines","getLabelForLines "+reStr);
		if (num>line) {
			repStr = reStr.substring(0, Math.max(0, length-3));
			repStr += "...";
		}
		Log.e("getLabelForLines","getLabelForLines"+repStr);
		return repStr;
    }
    
	/**
	 * Expansion file names, the delivery check and file counts all come straight from the
	 * activity.
	 */
	public static String javaGetExpansionName(int fileType) {
		return Cocos2dxActivity.curActivity.expansionFilesName(fileType);
	}
	
	public static String javaCheckExpansion() {
		return Cocos2dxActivity.curActivity.expansionFilesDelivered();
	}
    
    public static int javaGetExpansionNum(int fileType) {
		return Cocos2dxActivity.curActivity.javaGetExpansionNum(fileType);
	}
	
	public static void javaVibrate() {
		try {
			Vibrator vib = (Vibrator) Cocos2dxActivity.curActivity.getSystemService(Service.VIBRATOR_SERVICE);
			// Waits 10 ms, then vibrates for 400 ms; the repeat index -1 plays the pattern once.
			long[] pattern = {10, 400}; 
			vib.vibrate(pattern, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Compares a height sent by the game with the display's full height and records in
	 * needAllScreen whether the view covers it.
	 */
	public static void javaSendRealViewSize(int h) {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = Cocos2dxActivity.curActivity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		// heightPixels may leave out system bars, so getRealHeight and then getRawHeight replace
		// it through reflection when they exist. If a method is missing, the previous value is
		// kept.
		int screenHeight = metrics.heightPixels;
		try {
			Method mGetRealHeight = display.getClass().getMethod("getRealHeight");
			screenHeight = (Integer) mGetRealHeight.invoke(display);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			Method mGetRawHeight = display.getClass().getMethod("getRawHeight");
			screenHeight = (Integer) mGetRawHeight.invoke(display);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Values of 100000 and above carry the view height in their lower five digits
		int num = h/100000;
		// Example: h of 101920 gives num 1 and a view height of 1920, and on a 1920-pixel display
		// this sets needAllScreen and starts the full-screen listener. Values below 100000 change
		// nothing and are only logged.
		if (num > 0) {
			h = h%100000;
			if (h>=screenHeight) {
				Cocos2dxActivity.curActivity.needAllScreen = true;
				 try {
					 Cocos2dxActivity.curActivity.initAllScreenListener();
				 } catch (Exception e) {
				 }
			} else {
				Cocos2dxActivity.curActivity.needAllScreen = false;
			}
		}
		
		Log.d("javaSendRealViewSize", "javaSendRealViewSize = " + String.valueOf(h) + "javaSendRealViewSize_java = " + String.valueOf(screenHeight));
	}
	
	public static int javaGetMyGRank() {
		// Always reports rank 0.
		return 0;
	}
	
	/**
	 * Copies title to the clipboard on the UI thread. ClipData and this ClipboardManager need API
	 * level 11, which is why NewApi lint is suppressed.
	 */
	@SuppressLint("NewApi")
	public static void javaCuttingLabels(final String title) {
		Cocos2dxActivity.curActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity.curActivity.getSystemService(Service.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("simple text", title);
					clipboard.setPrimaryClip(clip);
					Log.d("javaCuttingLabels", "javaCuttingLabels = " + title);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
