/*
 * Checks that the request is a non-null GetNoReadNetRequestBean and returns a new empty parameter
 * map.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 从获取未读消息数业务Bean 到数据字典的解析策略类: the request carries no parameters of its own.
 */
public final class GetNoReadParseDomainBeanToDD implements IParseDomainBeanToDataDictionary {

	@Override
	public Map<String, String> parseDomainBeanToDataDictionary(Object netRequestDomainBean) {
		// Wrong input throws IllegalArgumentException instead of producing an empty request.
		if (null == netRequestDomainBean) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof GetNoReadNetRequestBean)) {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}
		// A new HashMap on each call, so no map is shared between requests.
		return new HashMap<String, String>();
	}
}
