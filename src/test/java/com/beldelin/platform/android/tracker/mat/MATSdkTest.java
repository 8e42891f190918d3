/*
 * Checks the static MATSdk wrapper against the MobileAppTracker that newTracker returns. Wrapper
 * calls made before any tracker exists leave no trace. After newTracker, each call is appended to
 * the tracker's trackedActions in the order it was made.
 */
package com.beldelin.platform.android.tracker.mat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.mobileapptracker.MobileAppTracker;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.weltarel.main.HttpClientTestRunner;

@RunWith(HttpClientTestRunner.class)
public class MATSdkTest {

	/** Calls before newTracker do nothing; after it, each call reaches the tracker in order. */
	@Test
	public void wrapperHandsActionsToTheTrackerOnlyAfterNewTracker() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MATSdk.trackInstall(activity);
		MATSdk.trackAction("tutorial_done");
		MATSdk.trackPurchase(null, "USD");
		MATSdk.activityStart(activity);

		MobileAppTracker tracker = MATSdk.newTracker(activity, "advertiser", "conversion-key", true);
		MATSdk.trackInstall(activity);
		MATSdk.trackRegist();
		MATSdk.trackAction("tutorial_done");
		MATSdk.trackPurchase(4.99, "USD");
		MATSdk.activityStart(activity);

		// The purchase entry joins amount and currency, so 4.99 and "USD" give "purchase 4.99
		// USD"; activityStart is recorded as "open".
		assertEquals(Arrays.asList("install", "registration", "tutorial_done", "purchase 4.99 USD", "open"),
				tracker.trackedActions);
	}
}
