/*
 * Supplies the network engine's tools for logging a gift, request or invite: the
 * bean-to-parameters strategy, the parser that builds a SetPropsLogNetRespondBean, and the URL.
 * Each getter makes a new strategy object.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog;

import com.beldelin.platform.fbsdk.libs.global_data_cache.UrlsForThisProject;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IDomainBeanAbstractFactory;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

/**
 * 赠送/索要/邀请记录 业务Bean的工具集合工厂
 */
public final class SetPropsLogDomainBeanToolsFactory implements IDomainBeanAbstractFactory {

	@Override
	public IParseDomainBeanToDataDictionary getParseDomainBeanToDDStrategyObject() {
		return new SetPropsLogParseDomainBeanToDD();
	}

	@Override
	public IParseNetResponseToDomainBean getParseNetRespondDataToDomainBeanStrategyObject() {
		return new SetPropsLogParseNetResponseToDomainBean();
	}

	@Override
	public String getSpecialPath(Object netRequestDomainBean) {
		// Every action id shares presentGiftUrl, and the bean is not consulted.
		return UrlsForThisProject.presentGiftUrl;
	}
}
