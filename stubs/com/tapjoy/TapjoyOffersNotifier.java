/* Stand-in for the Tapjoy offers SDK's offers callback (see TapjoyConnect). */
package com.tapjoy;

public interface TapjoyOffersNotifier {
	void getOffersResponse();
	void getOffersResponseFailed(String error);
}
