/*
 * Validates a game-props request bean and converts it into the request's parameter map. There is
 * one entry per bean field, keyed by the field name.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props;

import android.text.TextUtils;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取礼物业务Bean 到数据字典的解析策略类 （必须实例 IParseDomainBeanToDataDictionary）
 *
 */
public final class GetGamePropsParseDomainBeanToDD implements IParseDomainBeanToDataDictionary {

	/**
	 * Throws IllegalArgumentException on null, on a wrong type or on missing required values;
	 * otherwise returns a new five-entry HashMap.
	 */
	@Override
	public Map<String, String> parseDomainBeanToDataDictionary(
			Object netRequestDomainBean) {
		
		if (null == netRequestDomainBean) {
			
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		
		if (!(netRequestDomainBean instanceof GetGamePropsNetRequestBean)) {
			
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}
		
		GetGamePropsNetRequestBean getGamePropsNetRequestBean = (GetGamePropsNetRequestBean) netRequestDomainBean;
		
		String requestid = getGamePropsNetRequestBean.getRequestid();
		String type = getGamePropsNetRequestBean.getType();
		String receiverid = getGamePropsNetRequestBean.getReceiverid();
		String actionid = getGamePropsNetRequestBean.getActionid();
		String roleid = getGamePropsNetRequestBean.getRoleid();
		
		// requestid, type and actionid must be non-null and non-empty, while receiverid only has
		// to be non-null: receiverid "" passes but null throws. roleid is not checked and is put
		// as is.
		if (TextUtils.isEmpty(requestid) || TextUtils.isEmpty(type) || 
				receiverid == null || TextUtils.isEmpty(actionid)) {
			
			throw new IllegalArgumentException("必须的数据字段不完整 ! ");
		}
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("requestid", requestid);
		
		params.put("type", type);
		
		params.put("receiverid", receiverid);
		
		params.put("actionid", actionid);
		
		params.put("roleid", roleid);
		
		return params;
	}

}
