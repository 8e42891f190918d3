/*
 * Small helpers for debug logging, JSON parsing and a hand-built JSON object made from
 * preformatted key-value strings.
 */
package com.beldelin.platform.android;

import android.util.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeldelinUtil {

	public static void logd(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * Joins items of the form key":"value into one JSON object text: {"key":"value",...}.
	 */
	public static String listToJson(List<String> items) {
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < items.size(); i++) {
			if (i > 0)
				json.append(',');
			// Each item is only wrapped in quotes as given, so items [a":"1, b":"2] give
			// {"a":"1","b":"2"} and an empty list gives {}.
			json.append('"').append(items.get(i)).append('"');
		}
		return json.append('}').toString();
	}

	public static JSONObject parseJson(String json) throws JSONException {
		return new JSONObject(json);
	}
}
