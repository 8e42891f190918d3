/*
 * Lazily created singleton that keeps the game's Activity and a public PurchaseListener slot.
 * getMetaData reads the manifest through the stored Activity, so calling it before init throws a
 * NullPointerException.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The platform's single entry object: holds the game's activity (set by init) and the listener
 * that receives the results of purchases.
 */
public class BeldelinProxy {

	/**
	 * Receives a purchase's result: code 0 with the order id, or an error code and message.
	 */
	public interface PurchaseListener {
		void onComplete(int code, String message);
	}

	private static BeldelinProxy instance;

	private Activity activity;

	public PurchaseListener purchaseListener;

	private BeldelinProxy() {}

	/**
	 * synchronized, so two threads making the first call together still get a single instance.
	 */
	public static synchronized BeldelinProxy getInstance() {
		if (instance == null)
			instance = new BeldelinProxy();
		return instance;
	}

	/**
	 * Called by the game's activity before any other platform call.
	 */
	public void init(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The application's meta-data from its manifest.
	 */
	public Bundle getMetaData() {
		try {
			return activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// A package that can't be found yields an empty Bundle instead of an exception.
			return new Bundle();
		}
	}
}
