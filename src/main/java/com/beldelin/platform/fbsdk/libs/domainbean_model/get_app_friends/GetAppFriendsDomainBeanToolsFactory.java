/*
 * Gives the network engine the pieces for the get_app_friends request through
 * IDomainBeanAbstractFactory: a fresh request-to-parameters parser, a fresh response-to-bean
 * parser, and a fixed path segment.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IDomainBeanAbstractFactory;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

/**
 *
 *
 * FileName  : GetAppFriendsDomainBeanToolsFactory.java<br>
 * @Description 
 */
public final class GetAppFriendsDomainBeanToolsFactory implements IDomainBeanAbstractFactory {
	
	@Override
	public IParseDomainBeanToDataDictionary getParseDomainBeanToDDStrategyObject() {
		return new GetAppFriendsParseDomainBeanToDD();
	}

	@Override
	public IParseNetResponseToDomainBean getParseNetRespondDataToDomainBeanStrategyObject() {
		return new GetAppFriendsParseNetResponseToDomainBean();
	}

	@Override
	public String getSpecialPath(Object netRequestDomainBean) {
		// The request bean is ignored here, so every request of this kind uses the same path
		// whatever its more_url holds.
		return "get_app_friends";
	}
}
