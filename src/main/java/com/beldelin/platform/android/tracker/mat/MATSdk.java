/*
 * Wraps one shared MobileAppTracker in static helpers so callers can report events whether or not
 * that library can be loaded. newTracker must run first, because it builds the tracker and stores
 * it in the static field. Every other method looks the class up by name and does nothing while
 * that field is null. It also does nothing when the lookup throws ClassNotFoundException, which is
 * caught and dropped.
 */
package com.beldelin.platform.android.tracker.mat;

import android.app.Activity;
import android.content.Context;

import com.mobileapptracker.MATResponse;
import com.mobileapptracker.MobileAppTracker;

public class MATSdk {

	/**
	 * Set only by newTracker; while it is null, every reporting method is a no-op.
	 */
	private static MobileAppTracker tracker = null;

	public static final void activityStart(Activity act) {
		try {
			if (Class.forName("com.mobileapptracker.MobileAppTracker") != null
					&& tracker != null) {
				// Uses the calling package as the referrer; Android returns null here when the
				// activity was not started for a result.
				tracker.setEventReferrer(act.getCallingPackage());
				tracker.trackAction("open");
			}
		} catch (ClassNotFoundException e) {
		}
	}

	public static final MobileAppTracker newTracker(Context ctx,
			String advertiserId, String conversionKey, boolean isDebug) {
		try {
			if (Class.forName("com.mobileapptracker.MobileAppTracker") != null) {
				// A second call replaces the shared tracker, so later events go to the newest one.
				tracker = new MobileAppTracker(ctx, advertiserId, conversionKey);
				// Debug builds turn on both duplicate events and debug mode; release builds leave
				// both unchanged.
				if (isDebug) {
					tracker.setAllowDuplicates(true);
					tracker.setDebugMode(true);
				}
			}
		} catch (ClassNotFoundException e) {
		}
		// Returns the shared field, so a failed class lookup yields whatever tracker an earlier
		// call made, or null.
		return tracker;
	}

	public static final void setMATResponse(MATResponse mATResponse) {
		try {
			if (Class.forName("com.mobileapptracker.MobileAppTracker") != null
					&& tracker != null) {
				tracker.setMATResponse(mATResponse);
			}
		} catch (ClassNotFoundException e) {
		}
	}

	public static final void trackAction(String eventName) {
		try {
			if (Class.forName("com.mobileapptracker.MobileAppTracker") != null
					&& tracker != null) {
				tracker.trackAction(eventName);
			}
		} catch (ClassNotFoundException e) {
		}
	}

	public static final void trackInstall(Context ctx) {
		try {
			if (Class.forName("com.mobileapptracker.MobileAppTracker") != null
					&& tracker != null) {
				tracker.trackInstall(ctx);
			}
		} catch (ClassNotFoundException e) {
		}
	}

	public static final void trackPurchase(Double doubleValue, String encoding) {
		try {
			if (Class.forName("com.mobileapptracker.MobileAppTracker") != null
					&& tracker != null) {
				// The amount is unboxed here, so a null doubleValue throws NullPointerException,
				// which the catch does not cover.
				tracker.trackAction("purchase", doubleValue.doubleValue(),
						encoding);
			}
		} catch (ClassNotFoundException e) {
		}
	}

	public static final void trackRegist() {
		try {
			if (Class.forName("com.mobileapptracker.MobileAppTracker") != null
					&& tracker != null) {
				tracker.trackAction("registration");
			}
		} catch (ClassNotFoundException e) {
		}
	}
}
