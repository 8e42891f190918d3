/*
 * Stand-in for PayPal's Mobile Payments Library (com.paypal.android.MEP, not served by any
 * registry): the checkout button. A click disables it until updateButton resets it.
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

public class CheckoutButton extends Button {

	public CheckoutButton(Context context) {
		super(context);
		setText("Pay with PayPal");
	}

	@Override
	public boolean performClick() {
		setEnabled(false);
		return super.performClick();
	}

	/** Makes the button usable again after a checkout. */
	public void updateButton() {
		setEnabled(true);
	}
}
