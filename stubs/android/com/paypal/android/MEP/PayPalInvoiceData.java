/*
 * Stand-in for PayPal's Mobile Payments Library (com.paypal.android.MEP, not served by any
 * registry): the invoice of a payment.
 */
package com.paypal.android.MEP;

import java.io.Serializable;
import java.util.ArrayList;

public class PayPalInvoiceData implements Serializable {
	private static final long serialVersionUID = 1L;

	private final ArrayList<PayPalInvoiceItem> invoiceItems = new ArrayList<PayPalInvoiceItem>();

	public ArrayList<PayPalInvoiceItem> getInvoiceItems() {
		return invoiceItems;
	}
}
