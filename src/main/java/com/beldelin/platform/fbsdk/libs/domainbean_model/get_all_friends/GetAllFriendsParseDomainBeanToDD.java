/*
 * Checks that the request object is a GetAllFriendsNetRequestBean and turns it into the request
 * parameter map; because that bean has no fields, the map is always empty.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @description：the implement class about parsing a domainbean(which client send
 *                                                              to server) into a
 *                                                              DataDictionary for
 *                                                              get_all_friends
 *                                                              interface
 */
public final class GetAllFriendsParseDomainBeanToDD implements
        IParseDomainBeanToDataDictionary {

    public GetAllFriendsParseDomainBeanToDD() {
    }

    @Override
    public Map<String, String> parseDomainBeanToDataDictionary(
            Object netRequestDomainBean) {
        // Null is rejected first with its own message, so callers can tell a missing bean from one
        // of the wrong type.
        if (netRequestDomainBean == null) {
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        if (!(netRequestDomainBean instanceof GetAllFriendsNetRequestBean)) {
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
        }

        // A new map on each call, so a caller adding entries does not affect later requests.
        return new HashMap<String, String>();
    }

}
