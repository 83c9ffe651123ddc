/* Stand-in for the Tapjoy offers SDK, whose servers can't be reached here: a connect always
 * succeeds, and what the game asks of it is logged under the tag "TapjoyConnect". */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class TapjoyConnect {
	private static TapjoyConnect instance;

	/**
	 * Answers connectSuccess before returning, ignoring every argument but notifier; the real SDK
	 * answers later.
	 */
	public static void requestTapjoyConnect(Context context, String appID, String secretKey, Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setUserID(String userID) {
		Log.i("TapjoyConnect", "setUserID " + userID);
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		Log.i("TapjoyConnect", "showOffers");
		notifier.getOffersResponse();
	}

	public void actionComplete(String actionID) {
		Log.i("TapjoyConnect", "actionComplete " + actionID);
	}
}
