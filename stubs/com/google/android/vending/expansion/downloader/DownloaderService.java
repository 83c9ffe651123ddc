/* Stand-in for Google Play's expansion file download service, with the licence server behind it,
 * which can't be had here: every download is refused. */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.util.Log;

public class DownloaderService {
	// Starts fetching fileName; false when the download is refused
	public static boolean startDownload(Context context, String fileName) {
		Log.i("DownloaderService", "refused " + fileName);
		return false;
	}
}
