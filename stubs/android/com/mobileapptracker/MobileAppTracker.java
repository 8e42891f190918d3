/*
 * Stand-in for the MobileAppTracker SDK (com.mobileapptracker, not served by any registry). There
 * is no tracking server here: the tracker records each action it is given, in order, and logs it.
 */
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobileAppTracker {

	private final String advertiserId;
	private final String conversionKey;
	private String eventReferrer;
	private boolean allowDuplicates;
	private boolean debugMode;
	private MATResponse response;

	/** The actions tracked so far, oldest first: the event name, then revenue and currency if any. */
	public final List<String> trackedActions = new ArrayList<String>();

	public MobileAppTracker(Context context, String advertiserId, String conversionKey) {
		this.advertiserId = advertiserId;
		this.conversionKey = conversionKey;
	}

	public void setEventReferrer(String eventReferrer) {
		this.eventReferrer = eventReferrer;
	}

	public void setAllowDuplicates(boolean allowDuplicates) {
		this.allowDuplicates = allowDuplicates;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	/**
	 * The listener is only stored, never called, where the SDK hands it each server answer;
	 * duplicate and debug settings likewise change nothing here.
	 */
	public void setMATResponse(MATResponse response) {
		this.response = response;
	}

	public void trackAction(String eventName) {
		record(eventName);
	}

	public void trackAction(String eventName, double revenue, String currency) {
		record(eventName + " " + revenue + " " + currency);
	}

	public void trackInstall(Context context) {
		record("install");
	}

	private void record(String action) {
		trackedActions.add(action);
		Log.d("MobileAppTracker", advertiserId + ": " + action + (eventReferrer == null ? "" : " from " + eventReferrer));
	}
}
