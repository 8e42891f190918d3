/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): a payment
 * request, the order's parameters as the app's server gave them.
 */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	/** Handed back unchanged in the PayResp. */
	public String extData;

	@Override
	public void toBundle(Bundle bundle) {
		// Keys here are the bare field names, whereas the SDK writes its own _wxapi_payreq_ keys.
		bundle.putString("appId", appId);
		bundle.putString("partnerId", partnerId);
		bundle.putString("prepayId", prepayId);
		bundle.putString("nonceStr", nonceStr);
		bundle.putString("timeStamp", timeStamp);
		bundle.putString("packageValue", packageValue);
		bundle.putString("sign", sign);
		bundle.putString("extData", extData);
	}
}
