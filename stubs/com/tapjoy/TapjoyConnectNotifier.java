/* Stand-in for the Tapjoy offers SDK's connect callback (see TapjoyConnect). */
package com.tapjoy;

public interface TapjoyConnectNotifier {
	void connectSuccess();
	void connectFail();
}
