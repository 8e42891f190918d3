/*
 * Wraps Log.e behind the public static isDebug flag, which any code may change at run time.
 */
package com.beldelin.platform.fbsdk.libs.toolutils;

import android.util.Log;

/**
 * Logging that only speaks while isDebug is set (FbSdk.setDebugLog).
 */
public class DebugLog {

	public static boolean isDebug = false;

	public static void e(String tag, String msg) {
		if (isDebug) {
			Log.e(tag, msg);
		}
	}
}
