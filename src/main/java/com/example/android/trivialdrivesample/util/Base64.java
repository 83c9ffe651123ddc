/*
 * Hands other code a one-call encoder that passes NO_WRAP, so the Base64 output has no line
 * breaks.
 */
package com.example.android.trivialdrivesample.util;

public class Base64 {
	// Standard Base64 with padding, on one line
	public static String encode(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}
