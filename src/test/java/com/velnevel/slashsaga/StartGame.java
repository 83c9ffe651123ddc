/*
 * Starts the game by hand: the activity goes through create, start and resume, then a few of the
 * game's Java calls run and their results are printed. The activity must come first, because its
 * onCreate builds the state those calls use.
 */
package com.velnevel.slashsaga;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the game as a device would: Android's part (launch the activity), then the native game's part
// (a few JNI calls), printing what they return. It asserts nothing, so `mvn test` leaves it out;
// run it with `mvn -q test -Dtest=StartGame`.
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		// Unlike setup(), this chain skips postCreate and visible.
		Robolectric.buildActivity(Cocos2dxActivity.class).create().start().resume();
		System.out.println("javaGetDeviceModel() = " + javaSystemDetails.javaGetDeviceModel());
		System.out.println("javaGetVersionName() = " + javaSystemDetails.javaGetVersionName());
		javaSaveData.setInt("gold", 120);
		System.out.println("javaSaveData.getInt(\"gold\") = " + javaSaveData.getInt("gold"));
	}
}
