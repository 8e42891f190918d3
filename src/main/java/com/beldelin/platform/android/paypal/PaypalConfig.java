/*
 * Static PayPal settings read by the payment code. appID and recipient stay null and server stays
 * 0 until init runs, so init must come first. The remaining fields start with fixed values and can
 * be reassigned by callers.
 */
package com.beldelin.platform.android.paypal;

import com.paypal.android.MEP.PayPal;

/**
 * The PayPal settings PaypalApi reads; init picks the sandbox or the live ones.
 */
public class PaypalConfig {

	public static String appID;
	public static int server;
	public static String language = "en_US";
	public static String currency = "USD";
	public static String recipient;
	public static String merchantName = "Weltarel";
	public static String ipnUrl = "https://api.global.example/paypal_ipn";
	/** Label before the order id in the payment's memo. */
	public static String orderNumber = "Order Number";

	/**
	 * @param env "live" for real payments; anything else uses PayPal's sandbox
	 */
	public static void init(String env) {
		// The comparison is case-sensitive and accepts null, so "Live" or a null env selects the
		// sandbox.
		if ("live".equals(env)) {
			appID = "YOUR_LIVE_APP_ID";
			server = PayPal.ENV_LIVE;
			recipient = "YOUR_PAYPAL_ACCOUNT";
		} else {
			appID = "YOUR_SANDBOX_APP_ID";
			server = PayPal.ENV_SANDBOX;
			recipient = "YOUR_SANDBOX_PAYPAL_ACCOUNT";
		}
	}
}
