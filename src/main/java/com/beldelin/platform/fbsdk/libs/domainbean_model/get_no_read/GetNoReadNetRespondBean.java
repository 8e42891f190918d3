/*
 * Serializable holder for the unread-count answer, keeping the server's retmsg as text rather than
 * a number.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read;

import java.io.Serializable;

/**
 * 未读消息数(retmsg) 的返回domain bean
 */
public final class GetNoReadNetRespondBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 返回信息
	 */
	private String retmsg;

	public GetNoReadNetRespondBean(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
