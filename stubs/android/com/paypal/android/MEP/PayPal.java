/*
 * Stand-in for PayPal's Mobile Payments Library (com.paypal.android.MEP, not served by any
 * registry). PayPal's servers cannot be reached here, so the library does not initialize unless a
 * test's own call to setInitializeAllowed lets it. A checkout starts PayPalActivity, which reports
 * the payment cancelled to the result delegate: nothing is ever paid.
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class PayPal {

	public static final int ENV_SANDBOX = 0;
	public static final int ENV_LIVE = 1;

	private static volatile PayPal instance;
	private static volatile boolean initializeAllowed = false;

	private final String appId;
	private final int server;
	private boolean initialized;
	private String language;
	private int feesPayer;
	private boolean shippingEnabled;
	private boolean dynamicAmountCalculationEnabled;

	private PayPal(String appId, int server) {
		this.appId = appId;
		this.server = server;
	}

	/** Test hook: whether the next initWithAppID succeeds. */
	public static void setInitializeAllowed(boolean allowed) {
		initializeAllowed = allowed;
	}

	/** The library set up by initWithAppID, or null before it (and after deinitialize). */
	public static PayPal getInstance() {
		return instance;
	}

	public static PayPal initWithAppID(Context context, String appId, int server) {
		PayPal payPal = new PayPal(appId, server);
		payPal.initialized = initializeAllowed && appId != null && !appId.isEmpty();
		instance = payPal;
		return payPal;
	}

	public boolean isLibraryInitialized() {
		return initialized;
	}

	public void deinitialize() {
		initialized = false;
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * This and the three setters below only store their value, and nothing in this stub reads it
	 * back, whereas the library applies them at checkout.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	public void setFeesPayer(int feesPayer) {
		this.feesPayer = feesPayer;
	}

	public void setShippingEnabled(boolean shippingEnabled) {
		this.shippingEnabled = shippingEnabled;
	}

	public void setDynamicAmountCalculationEnabled(boolean dynamicAmountCalculationEnabled) {
		this.dynamicAmountCalculationEnabled = dynamicAmountCalculationEnabled;
	}

	/**
	 * style and textType are ignored, so every button is a plain Button with fixed text, whereas
	 * the library draws the size and label they select.
	 */
	public CheckoutButton getCheckoutButton(Context context, int style, int textType) {
		return new CheckoutButton(context);
	}

	/** The intent that runs the checkout; the delegate must be Serializable to travel in it. */
	public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate delegate) {
		return new Intent(context, PayPalActivity.class)
				.putExtra(PayPalActivity.EXTRA_PAYMENT, payment)
				.putExtra(PayPalActivity.EXTRA_RESULT_DELEGATE, (Serializable) delegate);
	}
}
