/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): the app's
 * handle on WeChat. Only the members the project calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** The API level of the installed WeChat; 0 when there is none. */
	int getWXAppSupportAPI();

	/** Hands the request to WeChat; false when it cannot be sent. */
	boolean sendReq(BaseReq req);

	/** Passes a response that WeChat sent in the intent to the handler; false when the intent has none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
