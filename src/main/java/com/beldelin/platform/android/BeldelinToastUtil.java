/*
 * Shows short toasts and keeps at most one progress dialog open, held in a static field that every
 * caller shares.
 */
package com.beldelin.platform.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class BeldelinToastUtil {

	private static ProgressDialog progressDialog;

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showProgressDialog(Context context, String title, String message) {
		// Closing any earlier dialog first means none is left open without a reference.
		hideProgressDialog();
		// Indeterminate and not cancellable, so only hideProgressDialog closes it.
		progressDialog = ProgressDialog.show(context, title, message, true, false);
	}

	public static void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
