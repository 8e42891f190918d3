/*
 * Robolectric tests of the PayPal purchase flow. PaypalApi.purchase shows a progress dialog while
 * the PayPal library initialises. It then either replaces that dialog with a checkout dialog
 * holding launchSimplePayment, or shows a failure toast. PayPal.setInitializeAllowed decides
 * whether initialisation succeeds. tearDown resets that flag and deinitialises any instance, so
 * each test starts without the library.
 */
package com.beldelin.platform.android.paypal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.weltarel.main.HttpClientTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(HttpClientTestRunner.class)
public class PaypalApiTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		PayPal.setInitializeAllowed(false);
		if (PayPal.getInstance() != null)
			PayPal.getInstance().deinitialize();
	}

	/**
	 * The same polling as in the WeChat tests: up to 500 rounds of 10 ms, idling the main looper
	 * each round.
	 */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The library initialises, the checkout button's dialog opens, and PayPal's outcome is shown. */
	@Test
	public void purchaseOpensCheckoutAndShowsTheOutcome() throws Exception {
		PayPal.setInitializeAllowed(true);
		PaypalApi.purchase(activity, "60 gems", "4.99", "role42", "P1001", "sandbox");
		Dialog progress = ShadowDialog.getLatestDialog();
		// The first dialog must be the progress dialog; a plain Dialog would fail this check.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());

		// Waits until a newer dialog that is not a progress dialog is the latest one, which is the
		// checkout dialog.
		idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		Dialog checkout = ShadowDialog.getLatestDialog();
		assertFalse(progress.isShowing());
		assertTrue(checkout.isShowing());
		// The button sits in the checkout dialog's window, so its root view is that window's decor
		// view.
		assertSame(checkout.getWindow().getDecorView(), PaypalApi.launchSimplePayment.getRootView());

		PaypalApi.launchSimplePayment.performClick();
		Intent checkoutIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The button stays disabled while checkout runs, which keeps a second tap from starting
		// another checkout.
		assertFalse(PaypalApi.launchSimplePayment.isEnabled());

		// Running PayPalActivity from the captured intent delivers its result; here it ends as
		// Cancelled and the button is enabled again.
		Robolectric.buildActivity(PayPalActivity.class, checkoutIntent).setup();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Cancelled!", ShadowToast.getTextOfLatestToast());
		assertTrue(PaypalApi.launchSimplePayment.isEnabled());
	}

	/** Without PayPal the purchase shows the failure; an empty customId starts nothing at all. */
	@Test
	public void purchaseFailsWithoutLibraryAndIgnoresEmptyCustomId() throws Exception {
		PaypalApi.purchase(activity, "60 gems", "4.99", "", "P1001", "sandbox");
		// An empty customId returns before any dialog is created.
		assertNull(ShadowDialog.getLatestDialog());

		PaypalApi.purchase(activity, "60 gems", "4.99", "role42", "P1001", "sandbox");
		Dialog progress = ShadowDialog.getLatestDialog();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Could not initialize the PayPal library.", ShadowToast.getTextOfLatestToast());
		assertFalse(progress.isShowing());
		// No checkout dialog follows the failure, so the progress dialog stays the latest one.
		assertSame(progress, ShadowDialog.getLatestDialog());
		// A failed initialisation leaves no PayPal instance.
		assertNull(PayPal.getInstance());
	}
}
