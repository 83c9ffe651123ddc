/*
 * purchaseStart logs the item id, forwards all three arguments to the current activity's purchase
 * handler and always returns 1; purchaseData only logs its argument.
 */
package com.velnevel.slashsaga;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

public class javaPurchase {

	public static int purchaseStart(int stid, int ftl, int num) {
		Log.e("",""+stid);
		Cocos2dxActivity.curActivity.onBuyGasButtonClicked(stid, ftl, num);
		return 1;
	}

	public static void purchaseData(String acc) throws JSONException {
		Log.e("",""+acc);
	}
}
