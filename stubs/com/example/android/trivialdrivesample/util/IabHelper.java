/* Stand-in for Google Play billing, which can't be had here: every purchase answers unpaid and
 * grants nothing (only a test may set it to paid). What it is asked is logged under the tag "IabHelper". */
package com.example.android.trivialdrivesample.util;

import android.util.Log;

public class IabHelper {
	private static boolean paid;
	private String owned;

	// Starts the purchase of sku; true when it is paid, and sku is then owned until it is consumed
	public boolean launchPurchaseFlow(String sku, String payload) {
		Log.i("IabHelper", "purchase " + sku + " " + payload);
		if (paid)
			owned = sku;
		return paid;
	}

	public String getOwned() {
		return owned;
	}

	public void consume(String sku) {
		Log.i("IabHelper", "consume " + sku);
		owned = null;
	}
}
