/*
 * Stores key-value data in one private SharedPreferences file. The constructor opens the file and
 * its editor into static fields, and the static getters and setters then read and write through
 * them. An instance must be built before any static call. Until then the fields are null, the
 * resulting exception is swallowed, getters return their fallback and setters do nothing.
 */
package com.velnevel.slashsaga;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("CommitPrefEdits")
public class javaSaveData {
	public  javaSaveData()  {
		sharedPrefs = Cocos2dxActivity.curActivity.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
		prefsEditor = sharedPrefs.edit();
	
	}
	
	//Integer
	public static int getInt(String key) {
		Log.e("",""+key);
		int val = 0;
		try
		{
			// A stored key returns its value and a missing key gives -9999, while an exception
			// before the read leaves the result at 0.
			val = sharedPrefs.getInt(key, -9999);
		} catch (Exception e)
		{
		}
		return val;
	}

	public static void setInt(String key, int val) {
		Log.e("",""+key+val);
		try
		{
			prefsEditor.putInt(key, val);
			// commit writes to storage synchronously on each set, so every value is saved before
			// the method returns.
			prefsEditor.commit();
		} catch (Exception e)
		{
		}
	}
	
	//FLOAT FLOAT
	public static float getFloat(String key) {
		Log.e("",""+key);
		float val = 0;
		try
		{
			val = sharedPrefs.getFloat(key, -9999);
		} catch (Exception e)
		{
		}
		return val;
	}
	
	public static void setFloat(String key, float val) {
		Log.e("",""+key+val);
		try
		{
			prefsEditor.putFloat(key, val);
			prefsEditor.commit();
		} catch (Exception e)
		{
		}
	}
	
	//STRING STRING
	public static String getString(String key) {
		Log.e("",""+key);
		String val = "";
		try
		{
			val = sharedPrefs.getString(key, "");
		} catch (Exception e)
		{
		}
		return val;
	}

	public static void setString(String key, String val) {
		Log.e("",""+key+val);
		try
		{
			prefsEditor.putString(key, val);
			prefsEditor.commit();
		} catch (Exception e)
		{
		}
	}
	
	public static SharedPreferences sharedPrefs = null;
	public static SharedPreferences.Editor prefsEditor = null;
}
