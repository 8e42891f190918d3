/*
 * Stand-in for EasyNDK's AndroidNDKHelper (com.easyndk.classes, the Java half of the game's
 * Java/native message bridge, not served by any registry). The native side is absent here, so a
 * message for it is logged (tag "AndroidNDKHelper", "<name> <JSON>") where a run can read it.
 */
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {

	public static final String TAG = "AndroidNDKHelper";

	/** The object whose methods the native side calls by name; logged, as no native side calls here. */
	public static void SetNDKReciever(Object reciever) {
		// The receiver is not kept here, and a null one throws at getClass(), whereas EasyNDK
		// stores it for the native side's calls.
		Log.i(TAG, "receiver " + reciever.getClass().getName());
	}

	/** Hands a message (the native method's name and its parameters) to the native side. */
	public static void SendMessageWithParameters(String methodName, JSONObject parameters) {
		Log.i(TAG, methodName + " " + parameters);
	}
}
