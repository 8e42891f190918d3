/*
 * Turns a get_app_friends request bean into the request parameter map. The request has no
 * parameters, so after checking the argument it returns an empty, mutable HashMap.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * FileName  : GetAppFriendsParseDomainBeanToDD.java<br>
 * @Description 
 */
public final class GetAppFriendsParseDomainBeanToDD implements IParseDomainBeanToDataDictionary {

	@Override
	public Map<String, String> parseDomainBeanToDataDictionary(Object netRequestDomainBean) {
		// Null and any object that is not a GetAppFriendsNetRequestBean both throw
		// IllegalArgumentException, so the engine must pass the matching request type.
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}

		if (
				netRequestDomainBean instanceof GetAppFriendsNetRequestBean
				) {
			//没有参数
		} else {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}
		
		return new HashMap<String, String>();
	}

}
