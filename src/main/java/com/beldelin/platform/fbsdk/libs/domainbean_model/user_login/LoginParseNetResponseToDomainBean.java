/*
 * Parses the unpacked reply text as JSON and wraps its retmsg string; the facade turns any
 * exception thrown here into a parse-failure error.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.user_login;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

import org.json.JSONObject;

/**
 * 从网络返回数据到登录结果(retmsg)业务Bean 的解析策略类: reads the top-level "retmsg", which must be there.
 */
public final class LoginParseNetResponseToDomainBean implements IParseNetResponseToDomainBean {

	@Override
	public Object parseNetRespondDataToDomainBean(Object netRespondData) throws Exception {
		// The cast expects the String the unpack step produces; any other type throws
		// ClassCastException.
		JSONObject netRespondJsonObject = new JSONObject((String) netRespondData);
		return new LoginNetRespondBean(netRespondJsonObject.getString("retmsg"));
	}
}
