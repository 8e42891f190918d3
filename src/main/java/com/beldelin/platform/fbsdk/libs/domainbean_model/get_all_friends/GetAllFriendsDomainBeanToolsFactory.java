/*
 * Hands the network engine the three pieces it needs for the get_all_friends call: a converter
 * from request bean to parameter map, a parser from reply to response bean, and the request path.
 * Each getter creates a new strategy object per call, so requests share no state.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IDomainBeanAbstractFactory;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

/**
 * 
 * the getting factory class of get_all_friends interface
 */
public final class GetAllFriendsDomainBeanToolsFactory implements
        IDomainBeanAbstractFactory {

    @Override
    public IParseDomainBeanToDataDictionary getParseDomainBeanToDDStrategyObject() {
        return new GetAllFriendsParseDomainBeanToDD();
    }

    @Override
    public IParseNetResponseToDomainBean getParseNetRespondDataToDomainBeanStrategyObject() {
        return new GetAllFriendsParseNetResponseToDomainBean();
    }

    @Override
    public String getSpecialPath(Object netRequestDomainBean) {
        // The path ignores its argument, so any request bean, even null, maps to the same path.
        return "get_all_friends";
    }

}
