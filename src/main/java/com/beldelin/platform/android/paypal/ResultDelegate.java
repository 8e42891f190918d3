/*
 * Receives the PayPal checkout outcome and forwards it to PaypalApi.resultHandler as a message
 * code, logging the details. An instance is passed to PayPal.checkout, which is why it is
 * Serializable.
 */
package com.beldelin.platform.android.paypal;

import com.beldelin.platform.android.BeldelinUtil;
import com.paypal.android.MEP.PayPalResultDelegate;

import java.io.Serializable;

public class ResultDelegate implements PayPalResultDelegate, Serializable {
	private static final long serialVersionUID = 10001L;
	
public 	ResultDelegate() {

	}
  // Handle a payment cancellation.
	public void onPaymentCanceled(String paymentStatus) {
		// The codes sent here and below (2 cancelled, 1 failed, 0 succeeded) must match the cases
		// in PaypalApi.resultHandler.
		PaypalApi.resultHandler.sendEmptyMessage(2);
		BeldelinUtil.logd("com.beldelin.platform.android.paypal.ResultDelegate","The transaction has been cancelled.");
	}
	
  // Handle a payment failure.
	public void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage) {
		PaypalApi.resultHandler.sendEmptyMessage(1);
		BeldelinUtil.logd("com.beldelin.platform.android.paypal.ResultDelegate","FAILURE:" + errorMessage + "\nError ID: " + errorID
				+ "\nCorrelation ID: " + correlationID
				+ "\nPay Key: " + payKey);
	}

	public void onPaymentSucceeded(String payKey, String paymentStatus) {
		PaypalApi.resultHandler.sendEmptyMessage(0);
		BeldelinUtil.logd("com.beldelin.platform.android.paypal.ResultDelegate",":onPaymentSucceeded Paypal Pay Success.");
	}
}
