/*
 * Supplies the network engine's login tools: a LoginParseDomainBeanToDD for the request
 * parameters, a LoginParseNetResponseToDomainBean for the answer, and the initServiceUrl path.
 * Each getter makes a new strategy object.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.user_login;

import com.beldelin.platform.fbsdk.libs.global_data_cache.UrlsForThisProject;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IDomainBeanAbstractFactory;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

/**
 * 登录 业务Bean的工具集合工厂
 */
public final class LoginDomainBeanToolsFactory implements IDomainBeanAbstractFactory {

	@Override
	public IParseDomainBeanToDataDictionary getParseDomainBeanToDDStrategyObject() {
		return new LoginParseDomainBeanToDD();
	}

	@Override
	public IParseNetResponseToDomainBean getParseNetRespondDataToDomainBeanStrategyObject() {
		return new LoginParseNetResponseToDomainBean();
	}

	@Override
	public String getSpecialPath(Object netRequestDomainBean) {
		// The same URL serves every login request, and the bean is not read.
		return UrlsForThisProject.initServiceUrl;
	}
}
