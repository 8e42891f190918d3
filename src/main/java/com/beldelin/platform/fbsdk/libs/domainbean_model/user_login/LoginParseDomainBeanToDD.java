/*
 * Checks that the request is a LoginNetRequestBean and turns it into an empty parameter map, so
 * the facade's public parameters are the only ones the login sends.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.user_login;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 从登录业务Bean 到数据字典的解析策略类: the request carries no parameters of its own.
 */
public final class LoginParseDomainBeanToDD implements IParseDomainBeanToDataDictionary {

	@Override
	public Map<String, String> parseDomainBeanToDataDictionary(Object netRequestDomainBean) {
		if (null == netRequestDomainBean) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof LoginNetRequestBean)) {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}
		// A new mutable map on every call, because the caller adds to it with putAll.
		return new HashMap<String, String>();
	}
}
