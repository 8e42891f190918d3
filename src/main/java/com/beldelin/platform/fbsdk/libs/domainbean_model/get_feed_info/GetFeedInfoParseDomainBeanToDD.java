/*
 * Turns a feed-info request bean into the parameter map sent with the request; feed info sends no
 * parameters.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 从获取feed info 业务Bean 到数据字典的解析策略类 （必须实例 IParseDomainBeanToDataDictionary）
 *
 */
public final class GetFeedInfoParseDomainBeanToDD implements IParseDomainBeanToDataDictionary {

	/**
	 * Throws IllegalArgumentException on null or on any type other than GetFeedInfoNetRequestBean;
	 * otherwise returns a new, mutable, empty HashMap.
	 */
	@Override
	public Map<String, String> parseDomainBeanToDataDictionary(
			Object netRequestDomainBean) {
		
		if (null == netRequestDomainBean) {
			
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		
		if (!(netRequestDomainBean instanceof GetFeedInfoNetRequestBean)) {
			
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}
		
		return new HashMap<String, String>();
	}

}
