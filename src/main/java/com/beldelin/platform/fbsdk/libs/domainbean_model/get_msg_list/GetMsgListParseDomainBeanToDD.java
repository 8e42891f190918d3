/*
 * Turns a message-list request bean into the parameter map sent with the request; this request
 * sends no parameters.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 从获取消息列表业务Bean 到数据字典的解析策略类 （必须实例 IParseDomainBeanToDataDictionary）
 *
 */
public final class GetMsgListParseDomainBeanToDD implements IParseDomainBeanToDataDictionary {

	/**
	 * Throws IllegalArgumentException on null or on any type other than GetMsgListNetRequestBean;
	 * otherwise returns a new, mutable, empty HashMap.
	 */
	@Override
	public Map<String, String> parseDomainBeanToDataDictionary(
			Object netRequestDomainBean) {
		
		if (null == netRequestDomainBean) {
			
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		
		if (!(netRequestDomainBean instanceof GetMsgListNetRequestBean)) {
			
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}
		
		return new HashMap<String, String>();
	}

}
