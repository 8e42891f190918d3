/*
 * Parses the log response text as a JSON object and wraps its retmsg string in a
 * SetPropsLogNetRespondBean.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

import org.json.JSONObject;

/**
 * 从网络返回数据到记录结果(retmsg)业务Bean 的解析策略类: reads the top-level "retmsg", which must be there.
 */
public final class SetPropsLogParseNetResponseToDomainBean implements IParseNetResponseToDomainBean {

	@Override
	public Object parseNetRespondDataToDomainBean(Object netRespondData) throws Exception {
		// A non-String response, text that isn't JSON, or a missing retmsg throws, and the
		// exception reaches the caller.
		JSONObject netRespondJsonObject = new JSONObject((String) netRespondData);
		return new SetPropsLogNetRespondBean(netRespondJsonObject.getString("retmsg"));
	}
}
