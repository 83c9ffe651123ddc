/*
 * The game's OpenGL ES 2 view; the constructor records the newest instance in the static
 * mCocos2dxGLSurfaceView, for code without a reference, and attaches a Cocos2dxRenderer, which
 * starts its GL thread.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		mCocos2dxGLSurfaceView = this;
		// Has to come before setRenderer, because GLSurfaceView fixes the context version once the
		// renderer is set.
		setEGLContextClientVersion(2);
		setRenderer(new Cocos2dxRenderer());
	}

	public void addGoogleLoginWarning() {
		new AlertDialog.Builder(getContext()).setMessage("Already signed in to Google Play Games").setPositiveButton(android.R.string.ok, null).show();
	}
}
