/* Stand-in for the native game (its C++ code and renderer), which is not rebuilt here:
 * it draws nothing, and logs what the Java side hands to the game under the tag "Cocos2dxRenderer". */
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
	public void onSurfaceChanged(GL10 gl, int width, int height) {}
	public void onDrawFrame(GL10 gl) {}

	public static void nativeGoogleSendSuccess(int value) {
		Log.i("Cocos2dxRenderer", "googleSendSuccess " + value);
	}

	public static void nativePurchased(int item) {
		Log.i("Cocos2dxRenderer", "purchased " + item);
	}
}
