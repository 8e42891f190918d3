/*
 * Stand-in for PayPal's Mobile Payments Library (com.paypal.android.MEP, not served by any
 * registry): the checkout screen. No PayPal account can sign in here, so it logs the payment,
 * reports it cancelled to the result delegate and closes with RESULT_CANCELED.
 */
package com.paypal.android.MEP;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class PayPalActivity extends Activity {

	static final String EXTRA_PAYMENT = "com.paypal.android.MEP.payment";
	static final String EXTRA_RESULT_DELEGATE = "com.paypal.android.MEP.resultDelegate";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayPalPayment payment = (PayPalPayment) getIntent().getSerializableExtra(EXTRA_PAYMENT);
		if (payment != null) {
			Log.d("PayPalActivity", "checkout cancelled: " + payment.subtotal + " " + payment.currencyType
					+ " to " + payment.recipient + ", " + payment.memo);
		}
		PayPalResultDelegate delegate = (PayPalResultDelegate) getIntent().getSerializableExtra(EXTRA_RESULT_DELEGATE);
		if (delegate != null) {
			delegate.onPaymentCanceled("CANCELED");
		}
		setResult(RESULT_CANCELED);
		finish();
	}
}
