/*
 * Clears the error message of a given error bean in place. A null bean is ignored, and the class
 * holds only this static helper and cannot be instantiated.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle;

public final class DomainBeanNetRequestErrorBeanHandle {
	private DomainBeanNetRequestErrorBeanHandle() {
	}

	public static void handleNetRequestBean(MyNetRequestErrorBean netErrorBean) {
		if (netErrorBean != null) {
			netErrorBean.setErrorMessage("");
		}
	}
}
