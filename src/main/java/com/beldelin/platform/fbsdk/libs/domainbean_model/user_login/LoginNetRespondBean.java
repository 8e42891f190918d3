/*
 * Immutable carrier of the login reply's retmsg text, set once by the constructor and serializable
 * so it can be passed on.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.user_login;

import java.io.Serializable;

/**
 * 登录结果(retmsg) 的返回domain bean
 */
public final class LoginNetRespondBean implements Serializable {

	private static final long serialVersionUID = 2L;

	/**
	 * 返回信息
	 */
	private String retmsg;

	public LoginNetRespondBean(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
