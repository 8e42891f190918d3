/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry). WeChat cannot
 * run here, so by default none is installed: getWXAppSupportAPI() is 0 and sendReq sends nothing,
 * until a test's own call to setWXAppSupportAPI installs one. Then sendReq starts WeChat's activity
 * (action SEND_REQUEST) with the request's fields as extras. handleIntent reads a pay response from
 * the intent's extras "errCode" (int) and "extData" (String), as WeChat would send it back.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	public static final String SEND_REQUEST = "com.tencent.mm.sdk.SEND_REQUEST";

	private static volatile int installedSupportAPI = 0;

	/** Test hook: the API level of the WeChat installed on the device; 0 removes it. */
	public static void setWXAppSupportAPI(int supportAPI) {
		installedSupportAPI = supportAPI;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		// appId is dropped here, so sendReq returns false until registerApp runs, whereas the SDK
		// keeps the id given at creation.
		return new WXApi(context);
	}

	private static final class WXApi implements IWXAPI {

		private final Context context;
		private String registeredAppId;

		WXApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			registeredAppId = appId;
			return installedSupportAPI != 0;
		}

		@Override
		public int getWXAppSupportAPI() {
			return installedSupportAPI;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (installedSupportAPI == 0 || registeredAppId == null) {
				return false;
			}
			Bundle extras = new Bundle();
			req.toBundle(extras);
			context.startActivity(new Intent(SEND_REQUEST).setPackage("com.tencent.mm").putExtras(extras));
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra("errCode")) {
				return false;
			}
			// Every response here becomes a PayResp, whereas the SDK picks the response type from
			// the intent's command type.
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra("errCode", 0);
			resp.extData = intent.getStringExtra("extData");
			handler.onResp(resp);
			return true;
		}
	}
}
