/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): the answer
 * WeChat sends back to the app. Only the members the project calls.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	/** 0 on success; a negative code otherwise. */
	public int errCode;

	public abstract int getType();
}
