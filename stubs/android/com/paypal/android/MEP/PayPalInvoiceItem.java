/*
 * Stand-in for PayPal's Mobile Payments Library (com.paypal.android.MEP, not served by any
 * registry): one line of an invoice.
 */
package com.paypal.android.MEP;

import java.io.Serializable;

public class PayPalInvoiceItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String id;

	public void setName(String name) {
		this.name = name;
	}

	public void setID(String id) {
		this.id = id;
	}
}
