/*
 * Supplies the network engine with the three parts of the unread-message-count request. One
 * strategy turns the request bean into parameters, another turns the response into a
 * GetNoReadNetRespondBean, and the third part is the URL. Each getter builds a new strategy
 * object.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read;

import com.beldelin.platform.fbsdk.libs.global_data_cache.UrlsForThisProject;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IDomainBeanAbstractFactory;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

/**
 * 获取未读消息数 业务Bean的工具集合工厂
 */
public final class GetNoReadDomainBeanToolsFactory implements IDomainBeanAbstractFactory {

	@Override
	public IParseDomainBeanToDataDictionary getParseDomainBeanToDDStrategyObject() {
		return new GetNoReadParseDomainBeanToDD();
	}

	@Override
	public IParseNetResponseToDomainBean getParseNetRespondDataToDomainBeanStrategyObject() {
		return new GetNoReadParseNetResponseToDomainBean();
	}

	@Override
	public String getSpecialPath(Object netRequestDomainBean) {
		// The request bean is ignored, and every request goes to the same URL.
		return UrlsForThisProject.getNewMessgeUrl;
	}
}
