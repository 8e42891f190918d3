/*
 * Validates a SetPropsLogNetRequestBean and copies its five fields into a new map keyed by the
 * same names.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog;

import android.text.TextUtils;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 从赠送/索要/邀请记录业务Bean 到数据字典的解析策略类
 */
public final class SetPropsLogParseDomainBeanToDD implements IParseDomainBeanToDataDictionary {

	/**
	 * The sender, receiver, action and request ids must be non-empty. The object id only has to
	 * be non-null: an invite may carry none.
	 */
	@Override
	public Map<String, String> parseDomainBeanToDataDictionary(Object netRequestDomainBean) {
		// A null or wrong-typed bean throws IllegalArgumentException before any field is read.
		if (null == netRequestDomainBean) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof SetPropsLogNetRequestBean)) {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}
		SetPropsLogNetRequestBean bean = (SetPropsLogNetRequestBean) netRequestDomainBean;
		// TextUtils.isEmpty treats null and "" alike. objectid is checked only for null, so
		// actionid "3" with objectid "" is accepted.
		if (TextUtils.isEmpty(bean.getSenderid()) || TextUtils.isEmpty(bean.getReceiverid())
				|| TextUtils.isEmpty(bean.getActionid()) || bean.getObjectid() == null
				|| TextUtils.isEmpty(bean.getRequestid())) {
			throw new IllegalArgumentException("必须的数据字段不完整 ! ");
		}
		// The keys are the request's parameter names, so renaming one changes what is sent.
		Map<String, String> params = new HashMap<String, String>();
		params.put("senderid", bean.getSenderid());
		params.put("receiverid", bean.getReceiverid());
		params.put("actionid", bean.getActionid());
		params.put("objectid", bean.getObjectid());
		params.put("requestid", bean.getRequestid());
		return params;
	}
}
