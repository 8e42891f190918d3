/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): the result of
 * a payment request.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

	/** The PayReq's extData. */
	public String extData;

	/** 5: the pay response type. */
	@Override
	public int getType() {
		return 5;
	}
}
