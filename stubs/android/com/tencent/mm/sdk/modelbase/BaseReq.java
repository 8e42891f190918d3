/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): a request the
 * app hands to WeChat. Only the members the project calls.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

	/** Writes the request's fields into the extras that go to WeChat. */
	public abstract void toBundle(Bundle bundle);
}
