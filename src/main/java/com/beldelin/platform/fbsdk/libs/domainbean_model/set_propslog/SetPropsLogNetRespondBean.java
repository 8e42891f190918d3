/*
 * Serializable holder for the server's retmsg answer to a log request.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog;

import java.io.Serializable;

/**
 * 记录结果(retmsg) 的返回domain bean
 */
public final class SetPropsLogNetRespondBean implements Serializable {

	private static final long serialVersionUID = 3L;

	/**
	 * 返回信息
	 */
	private String retmsg;

	public SetPropsLogNetRespondBean(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
